package fip.orders.common.excp;

/**
 * Checked exception: an operation on a ticket was not accepted.
 */
public class TicketOperationNotAcceptedException extends Exception {

    private static final long serialVersionUID = 1L;
}
