package fip.mmaker.common.trademode;

/**
 * Trade modes of a market maker, as the market maker facade hands them out.
 */
public interface ITradeModeCache {
}
