package fip.accounts.common.exceptions;

/**
 * The account given for an operation is not the right one for it.
 */
public class WrongAccountException extends Exception {

    private static final long serialVersionUID = -5685072120772265873L;
}
