package fip.bparties.common;

/**
 * Thrown when no retail trader matches the request.
 */
public class RetailTraderNotFoundException extends Exception {

    private static final long serialVersionUID = -1212503398564927714L;

    public RetailTraderNotFoundException(String message) {
        super(message);
    }
}
