package fip.accounts.common.exceptions;

/**
 * No new accounts in Simple ticket mode allowed
 */
public class NoSimpleTicketsAllowedException extends Exception {
    /**
     * Checked exception; the message is fixed and only the cause varies.
     */
    public NoSimpleTicketsAllowedException(Throwable cause) {
        super("No new accounts in Simple ticket mode allowed", cause);
    }

    private static final long serialVersionUID = 2093329135454828284L;
}
