package fip.accounts.common;

/**
 * Margin status of an account, from the healthiest to the worst. The code is what an
 * {@link IAccount} stores as its account status; TRADING has code 0, the default of a new account.
 */
public enum AccountStatus {
    /** The account may open new positions. */
    TRADING((short) 0),
    /** The account may hold its positions but not add to them. */
    HOLDING((short) 1),
    /** The account is on margin call. */
    MARGIN_CALL((short) 2),
    /** The account is to be liquidated. */
    LIQUIDATION((short) 3);

    private final short code;

    AccountStatus(final short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
