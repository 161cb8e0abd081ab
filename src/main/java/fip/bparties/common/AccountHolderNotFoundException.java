package fip.bparties.common;

/**
 * Thrown when no account holder matches the request.
 */
public class AccountHolderNotFoundException extends Exception {

    private static final long serialVersionUID = 5034093833886703337L;

    public AccountHolderNotFoundException(String message) {
        super(message);
    }
}
