package fip.bparties.common;

/**
 * Thrown when no dealing desk matches the request.
 */
public class DealingDeskNotFoundException extends Exception {

    private static final long serialVersionUID = -1129514584702435364L;

    public DealingDeskNotFoundException(String message) {
        super(message);
    }
}
