package fip.fxtrader.common.search;

/**
 * Kind of condition a market taker search matches on.
 */
public enum MtSearchConditionType {
}
