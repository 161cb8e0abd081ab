package fip.customers.common;

/**
 * Thrown when no session matches the given user and session id.
 */
public class SessionNotFoundException extends Exception {

    private static final long serialVersionUID = -5679363730252188401L;

    public SessionNotFoundException(String message) {
        super(message);
    }
}
