package fip.mtmm.common;

/**
 * Thrown when no trade set has the requested id.
 */
public class TradesetNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public TradesetNotFoundException(String message) {
        super(message);
    }
}
