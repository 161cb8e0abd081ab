package fip.bparties.common;

/**
 * Thrown when a business party with the same name already exists.
 */
public class DuplicateBusinessPartyNameException extends Exception {

    private static final long serialVersionUID = 8903734495825628286L;

    public DuplicateBusinessPartyNameException(String message) {
        super(message);
    }
}
