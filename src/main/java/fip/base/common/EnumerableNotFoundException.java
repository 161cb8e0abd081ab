package fip.base.common;

/**
 * No constant of an enumeration has the requested id.
 */
public class EnumerableNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EnumerableNotFoundException(String message) {
        super(message);
    }
}
