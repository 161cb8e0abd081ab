package fip.bparties.commonlogic;

/**
 * Thrown when a list item is not found for the given introducing broker.
 */
public class RTInfoListItemNotFoundForBrokerException extends Exception {

    private static final long serialVersionUID = 6402717713360917244L;

    public RTInfoListItemNotFoundForBrokerException(String message) {
        super(message);
    }
}
