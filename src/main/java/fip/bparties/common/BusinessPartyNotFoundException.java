package fip.bparties.common;

/**
 * Thrown when no business party matches the request.
 */
public class BusinessPartyNotFoundException extends Exception {

    private static final long serialVersionUID = 1358124924446026804L;

    public BusinessPartyNotFoundException(String message) {
        super(message);
    }
}
