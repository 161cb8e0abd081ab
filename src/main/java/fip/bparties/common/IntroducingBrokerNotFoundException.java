package fip.bparties.common;

/**
 * Thrown when no introducing broker matches the request.
 */
public class IntroducingBrokerNotFoundException extends Exception {

    private static final long serialVersionUID = -2712968108401025130L;

    public IntroducingBrokerNotFoundException(String message) {
        super(message);
    }
}
