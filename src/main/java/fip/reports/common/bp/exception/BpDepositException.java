package fip.reports.common.bp.exception;

/**
 * Checked exception: a deposit could not be made.
 */
public class BpDepositException extends Exception {

    private static final long serialVersionUID = 1L;
}
