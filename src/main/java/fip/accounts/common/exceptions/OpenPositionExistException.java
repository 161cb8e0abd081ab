package fip.accounts.common.exceptions;

/**
 * The operation needs an account without open positions, and the account has some.
 */
public class OpenPositionExistException extends Exception {

    private static final long serialVersionUID = -3785857967999012316L;
}
