/*
 * Lists the support mailboxes as plain constants. Their ordinals follow declaration order, so
 * inserting a constant shifts the ordinals of every later one.
 */
package fip.customers.common;

public enum SupportMailBox {
    RETAIL_TRADER_SUPPORT,
    DEALER_SUPPORT,
    SOCIAL_SUPPORT,
    FXDD_SUPPORT_DEPOSIT,
    FXDD_SUPPORT_WITHDRAW,
    FXDD_SUPPORT_TRANSFER,
    BOSTON_PRIME_SUPPORT_DEPOSIT,
    BOSTON_PRIME_SUPPORT_TRANSFER,
    BT_PRIME_SUPPORT_DEPOSIT,
    BT_PRIME_SUPPORT_TRANSFER,
    BP_MT4_SUPPORT_GROUPS,
    BP_MT4_SUPPORT_MANAGERS,
    ;
}
