package fip.accounts.common;

/**
 * Whether an account's margin is checked: BASE accounts are rated by their margin check strategy,
 * NONE accounts (fund sub-accounts among them) are never checked and always count as trading.
 */
public enum AccountCheckType {
    BASE,
    NONE
}
