package fip.orders.common.excp;

/**
 * Checked exception: an order cannot be reached for the requested operation.
 */
public class OrderNotAccessibleException extends Exception {

    private static final long serialVersionUID = 1L;
}
