// Stand-in for the platform's LocalizedRuntimeException: an unchecked exception with an L10n message.
package org.hp.systinet.localization;

public class LocalizedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private L10n message;

    public LocalizedRuntimeException() {
    }

    public LocalizedRuntimeException(L10n message) {
        setMessage(message);
    }

    public LocalizedRuntimeException(L10n message, Throwable cause) {
        super(cause);
        setMessage(message);
    }

    public LocalizedRuntimeException(LocalizedRuntimeException cause) {
        super(cause.getMessage(), cause);
    }

    protected void setMessage(L10n message) throws IllegalStateException {
        if (this.message != null) {
            throw new IllegalStateException("message already set");
        }
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message.toString() : super.getMessage();
    }
}
