/*
 * Location error for path text that cannot be parsed, declared by PathFactory.newPath and by the
 * text-based LocationPathFactory methods.
 */
package com.hp.systinet.repository.location.exception;

import com.hp.systinet.repository.location.l10n.L10nLocation;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

public class PathSyntaxException extends LocationException {
    private static final long serialVersionUID = 4022922987458892472L;

    /**
     * Builds the message from the invalid.path.syntax key, with the offending text as its
     * argument, so the text appears in the localized message.
     */
    public PathSyntaxException(String invalidPath) {
        super(new L10nLocation("invalid.path.syntax").arg(invalidPath));
    }

    public PathSyntaxException(L10n message, Throwable cause) {
        super(new L10nLocation("invalid.path.syntax"), cause);
    }

    public PathSyntaxException(L10n message) {
        super(message);
    }

    /**
     * The wrapped exception becomes the cause, and no stored L10n message is set.
     */
    public PathSyntaxException(LocalizedRuntimeException cause) {
        super(cause);
    }

}
