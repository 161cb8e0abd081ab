package fip.utils.core.exception;

/**
 * The requested data does not exist, e.g. no record for an id or a session that is closed.
 */
public class DataNotFoundException extends FIPException {
    private static final long serialVersionUID = 1L;

    public DataNotFoundException(String message) {
        super(message);
    }
}
