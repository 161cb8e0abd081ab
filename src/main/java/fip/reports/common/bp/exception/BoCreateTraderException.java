package fip.reports.common.bp.exception;

/**
 * Checked exception: a trader could not be created.
 */
public class BoCreateTraderException extends Exception {

    private static final long serialVersionUID = 1L;
}
