package fip.utils.core.exception;

/**
 * A failure that the caller cannot recover from, carrying a numeric error code.
 */
public class UnexpectedException extends FIPException {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public UnexpectedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
