package fip.customers.common;

/**
 * Thrown when the user is not authorized for the requested operation.
 */
public class AuthorizationException extends Exception {

    private static final long serialVersionUID = 7150863358016697719L;

    public AuthorizationException(String message) {
        super(message);
    }
}
