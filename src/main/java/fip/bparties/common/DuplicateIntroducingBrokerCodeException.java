package fip.bparties.common;

/**
 * Thrown when another introducing broker already has the same code.
 */
public class DuplicateIntroducingBrokerCodeException extends Exception {

    private static final long serialVersionUID = 9081833542075694632L;

    public DuplicateIntroducingBrokerCodeException(String message) {
        super(message);
    }
}
