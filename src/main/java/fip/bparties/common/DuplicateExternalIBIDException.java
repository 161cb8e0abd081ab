package fip.bparties.common;

/**
 * Thrown when another introducing broker already has the same external id.
 */
public class DuplicateExternalIBIDException extends Exception {

    private static final long serialVersionUID = 8320301349935713148L;

    public DuplicateExternalIBIDException(String message) {
        super(message);
    }
}
