/*
 * Immutable, serializable snapshot of one market maker's rate control settings for a currency pair
 * and client tier, as IRateControlCache returns it. The order rate helpers read it and multiply
 * each pip count by the pair's pip price. MarketOrderRateHelper applies the auto good and bad
 * rates. LimitOrderRateHelper and StopOrderRateHelper apply the limit or stop difference. Nothing
 * is validated or derived on construction.
 */
package fip.mmaker.common.op;

import java.io.Serializable;

/**
 * Rate control settings of one market maker, currency pair and client tier: auto good/bad rates,
 * minimal distances of limit and stop orders from the market (in pips) and the processing delays
 * of manual and semi-automatic dealing.
 */
public class RateControlParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Together with currencyPairId and clientTierId this names the settings the object holds. No
     * equals or hashCode is defined, so two instances with equal ids still compare unequal.
     */
    private final long marketMakerId;
    private final long currencyPairId;
    private final long clientTierId;
    /**
     * In pips. MarketOrderRateHelper adds it, times pip price, to ask for the buy maximum and
     * subtracts it from bid for the sell minimum. With bid 1.2000, pip 0.0001 and value 3, a sell
     * may request down to 1.1997.
     */
    private final double autoGoodRate;
    /**
     * The other side of autoGoodRate: ask minus it times pip price gives the buy minimum, and bid
     * plus it gives the sell maximum.
     */
    private final double autoBadRate;
    /**
     * All six delay fields are only stored and returned here; this class fixes no unit for them.
     */
    private final long manualMarketDelay;
    private final long semiAutoMarketDelay;
    private final double limitDifference;
    private final long manualLimitDelay;
    private final long semiAutoLimitDelay;
    private final double stopDifference;
    private final long manualStopDelay;
    private final long semiAutoStopDelay;
    /**
     * Kept as passed; the constructor does not compute it from autoGoodRate and autoBadRate, so
     * callers supply a matching value.
     */
    private final double autoRateFactor;

    /**
     * Fourteen positional parameters, many sharing a type. Swapping two longs or two doubles still
     * compiles and mixes the settings, so keep the argument order equal to the field order.
     */
    public RateControlParams(long marketMakerId, long currencyPairId, long clientTierId,
                             double autoGoodRate, double autoBadRate,
                             long manualMarketDelay, long semiAutoMarketDelay,
                             double limitDifference, long manualLimitDelay, long semiAutoLimitDelay,
                             double stopDifference, long manualStopDelay, long semiAutoStopDelay,
                             double autoRateFactor) {
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.clientTierId = clientTierId;
        this.autoGoodRate = autoGoodRate;
        this.autoBadRate = autoBadRate;
        this.manualMarketDelay = manualMarketDelay;
        this.semiAutoMarketDelay = semiAutoMarketDelay;
        this.limitDifference = limitDifference;
        this.manualLimitDelay = manualLimitDelay;
        this.semiAutoLimitDelay = semiAutoLimitDelay;
        this.stopDifference = stopDifference;
        this.manualStopDelay = manualStopDelay;
        this.semiAutoStopDelay = semiAutoStopDelay;
        this.autoRateFactor = autoRateFactor;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public double getAutoGoodRate() {
        return autoGoodRate;
    }

    public double getAutoBadRate() {
        return autoBadRate;
    }

    public long getManualMarketDelay() {
        return manualMarketDelay;
    }

    public long getSemiAutoMarketDelay() {
        return semiAutoMarketDelay;
    }

    /** Minimal distance of a limit order rate from the market, in pips. */
    public double getLimitDifference() {
        return limitDifference;
    }

    public long getManualLimitDelay() {
        return manualLimitDelay;
    }

    public long getSemiAutoLimitDelay() {
        return semiAutoLimitDelay;
    }

    /** Minimal distance of a stop order rate from the market, in pips. */
    public double getStopDifference() {
        return stopDifference;
    }

    public long getManualStopDelay() {
        return manualStopDelay;
    }

    public long getSemiAutoStopDelay() {
        return semiAutoStopDelay;
    }

    /** Ratio of the auto good rate to the auto bad rate. */
    public double getAutoRateFactor() {
        return autoRateFactor;
    }

    @Override
    public String toString() {
        // The three ids print under the short keys mmId, cpId and ctId; every other field prints
        // under its own name.
        return "RateControlParams{" +
                "mmId=" + marketMakerId +
                ", cpId=" + currencyPairId +
                ", ctId=" + clientTierId +
                ", autoGoodRate=" + autoGoodRate +
                ", autoBadRate=" + autoBadRate +
                ", manualMarketDelay=" + manualMarketDelay +
                ", semiAutoMarketDelay=" + semiAutoMarketDelay +
                ", limitDifference=" + limitDifference +
                ", manualLimitDelay=" + manualLimitDelay +
                ", semiAutoLimitDelay=" + semiAutoLimitDelay +
                ", stopDifference=" + stopDifference +
                ", manualStopDelay=" + manualStopDelay +
                ", semiAutoStopDelay=" + semiAutoStopDelay +
                ", autoRateFactor=" + autoRateFactor +
                '}';
    }
}
