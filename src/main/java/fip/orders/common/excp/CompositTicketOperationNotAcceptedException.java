package fip.orders.common.excp;

/**
 * Checked exception: an operation on several tickets was not accepted.
 */
public class CompositTicketOperationNotAcceptedException extends Exception {

    private static final long serialVersionUID = 1L;
}
