/*
 * Location error declared by createCollection and copyCollection in LocationService. Every
 * constructor passes its arguments straight to LocationException.
 */
package com.hp.systinet.repository.location.exception;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

public class MissingParentException extends LocationException {
    private static final long serialVersionUID = 4022922987458892472L;

    public MissingParentException() {
        super();
    }

    public MissingParentException(L10n message, Throwable cause) {
        super(message, cause);
    }

    public MissingParentException(L10n message) {
        super(message);
    }

    /**
     * Like the no-argument form, this leaves the stored L10n message null until setMessage is
     * called.
     */
    public MissingParentException(LocalizedRuntimeException cause) {
        super(cause);
    }
}
