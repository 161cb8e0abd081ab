package fip.accounts.common.exceptions;

/**
 * The operation is not allowed on the account.
 */
public class NotAllowedAccountOperationException extends Exception {

    private static final long serialVersionUID = 8629026366200952141L;
}
