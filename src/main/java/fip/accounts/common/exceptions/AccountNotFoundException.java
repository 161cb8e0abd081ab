package fip.accounts.common.exceptions;

/**
 * No account was found for the requested id or key.
 */
public class AccountNotFoundException extends Exception {

    private static final long serialVersionUID = 8513402039726179301L;
}
