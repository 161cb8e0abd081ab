package fip.accountmgmt.common;

/**
 * The period over which social trading statistics are taken.
 */
public enum TradeStatisticPeriod {
}
