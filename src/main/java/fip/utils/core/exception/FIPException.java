package fip.utils.core.exception;

/**
 * Base of the platform's checked exceptions.
 */
public class FIPException extends Exception {
    private static final long serialVersionUID = 1L;

    public FIPException(String message) {
        super(message);
    }
}
