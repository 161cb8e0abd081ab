package fip.fxdeals.common.ticket;

/**
 * Checked exception: the requested ticket does not exist.
 */
public class TicketNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;
}
