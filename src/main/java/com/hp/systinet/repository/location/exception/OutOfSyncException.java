/*
 * Location error declared by LocationService operations that work on collections and entries.
 * Every constructor delegates unchanged to LocationException.
 */
package com.hp.systinet.repository.location.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

public class OutOfSyncException extends LocationException {
    private static final long serialVersionUID = 1693845194118004103L;

    public OutOfSyncException() {
        super();
    }

    public OutOfSyncException(L10n message, Throwable cause) {
        super(message, cause);
    }

    public OutOfSyncException(L10n message) {
        super(message);
    }

    /**
     * Wrapping a cause this way leaves getL10nMessasge null until setMessage is called.
     */
    public OutOfSyncException(LocalizedRuntimeException cause) {
        super(cause);
    }
}
