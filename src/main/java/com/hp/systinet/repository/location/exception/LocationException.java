/*
 * Base localized runtime exception for location errors. It also keeps its own copy of the L10n
 * message, readable through getL10nMessasge. The two constructors that take a message and the
 * setMessage override record that copy, so it matches the superclass message. The no-argument and
 * cause-only constructors leave it null.
 */
package com.hp.systinet.repository.location.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

public class LocationException extends LocalizedRuntimeException {
    private static final long serialVersionUID = -1823736475307008107L;

    /**
     * Package-private, so code in this package, subclasses included, can read it directly.
     */
    L10n l10nMessage;

    public LocationException() {
        super();
    }

    public LocationException(L10n message, Throwable cause) {
        super(message, cause);
        this.l10nMessage = message;
    }

    public LocationException(L10n message) {
        super(message);
        this.l10nMessage = message;
    }

    public LocationException(LocalizedRuntimeException cause) {
        super(cause);
    }

    /**
     * Keeps the stored copy in step when the superclass message is set after construction; without
     * it getL10nMessasge would return an older message or null.
     */
    @Override
    protected void setMessage(L10n message) throws IllegalStateException {
        super.setMessage(message);
        this.l10nMessage = message;
    }

    public L10n getL10nMessasge() {
        return this.l10nMessage;
    }
}
