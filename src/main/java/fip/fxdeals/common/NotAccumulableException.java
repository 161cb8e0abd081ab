package fip.fxdeals.common;

/**
 * Thrown when a deal cannot be merged into a position.
 */
public class NotAccumulableException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotAccumulableException(String message) {
        super(message);
    }
}
