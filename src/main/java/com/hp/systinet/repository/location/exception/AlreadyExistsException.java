/*
 * Location error for a target that already exists, declared by createCollection and copyCollection
 * in LocationService. Each constructor only passes its arguments to LocationException, which keeps
 * the localized message.
 */
package com.hp.systinet.repository.location.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

public class AlreadyExistsException extends LocationException {

    private static final long serialVersionUID = -959786423048951527L;

    public AlreadyExistsException() {
        super();
    }

    public AlreadyExistsException(L10n message, Throwable cause) {
        super(message, cause);
    }

    public AlreadyExistsException(L10n message) {
        super(message);
    }

    /**
     * Wrapping another localized exception leaves getL10nMessasge returning null unless setMessage
     * is called later.
     */
    public AlreadyExistsException(LocalizedRuntimeException cause) {
        super(cause);
    }
}
