package fip.accountmgmt.common;

/**
 * The trading commissions of the account cannot be changed.
 */
public class CannotChangeCommissionException extends Exception {
    private static final long serialVersionUID = 1500321050574084311L;
}
