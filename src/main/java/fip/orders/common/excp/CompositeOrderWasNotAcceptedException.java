package fip.orders.common.excp;

/**
 * Checked exception: a group of orders placed together was not accepted.
 */
public class CompositeOrderWasNotAcceptedException extends Exception {

    private static final long serialVersionUID = 1L;
}
