package fip.customers.common;

/**
 * Thrown when no user matches the given id or login.
 */
public class UserNotFoundException extends Exception {

    private static final long serialVersionUID = -4962469216653229946L;

    public UserNotFoundException(String message) {
        super(message);
    }
}
