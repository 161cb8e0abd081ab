package fip.mtmm.common.mtmm;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Links one market taker to one market maker, with its trade set, client tier and covering
 * settings.
 */
public interface IMarketTakerInMM extends Serializable {

    /**
     * @return id of market taker in market maker.
     */
    long getMarketTakerId();

    void setMarketTakerId(long marketTakerId);

    /**
     * @return market maker id.
     */
    long getMarketMakerId();

    /**
     * @return the trade set id for the Market Taker in this Market Maker.
     */
    long getTradeSetId();

    /**
     * @return the client tier id, the Market Taker belongs to for this Market Maker.
     */
    long getCtierId();

    String getShortName();

    boolean isStp();

    String getType();

    ProcessingMode getProcessingMode();

    boolean isAtp();

    /**
     * Kept for compatibility; MarketTakerInMMInfo always returns false.
     */
    @Deprecated
    boolean isBrk();

    CoveringMode getCoveringMode();

    /**
     * Null when the taker has no risk profile in this market maker.
     */
    @Nullable
    Long getRiskProfileId();
}
