package fip.mmaker.common.op;

/**
 * Rate control settings of market makers.
 */
public interface IRateControlCache {

    /**
     * Rate control settings that apply to a market taker's orders in one currency pair.
     */
    RateControlParams getMTRateControlParams(long marketTakerId, long currencyPairId, long marketMakerId);
}
