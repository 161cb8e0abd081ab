package fip.orders.common.excp;

/**
 * Checked exception: an order was not accepted for processing.
 */
public class OrderWasNotAcceptedException extends Exception {

    private static final long serialVersionUID = 1L;
}
