package fip.customers.common;

/**
 * Thrown when a login is refused.
 */
public class FIPLoginException extends Exception {

    private static final long serialVersionUID = 7335571295881814803L;

    public FIPLoginException(String message) {
        super(message);
    }
}
