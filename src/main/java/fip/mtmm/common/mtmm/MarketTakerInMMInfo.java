/*
 * Holds one market taker's settings within one market maker: ids, client tier, trade set, type,
 * short name, processing mode, covering mode and an optional risk profile. The STP and ATP flags
 * are not stored separately; isStp and isAtp ask the covering mode, and setStp and setAtp replace
 * it with STP or ATP whatever their argument. Type, short name, processing mode and risk profile
 * are fixed once built, while the ids and the covering mode can be changed through setters.
 */
package fip.mtmm.common.mtmm;

import com.google.common.base.Preconditions;

import fip.mtmm.common.ProcessingMode;

import javax.annotation.Nullable;

public class MarketTakerInMMInfo implements IMarketTakerInMMMutable {
    private static final long serialVersionUID = -7068257423058415102L;
    private final String type;
    private final String shortName;
    @Nullable
    private final Long riskProfileId;

    private long marketTakerId;
    private long marketMakerId;
    private long ctierId;
    private long tradesetId;
    private final ProcessingMode processingMode;

    /**
     * Kept non-null by both the constructor and setCoveringMode, which lets isStp and isAtp call
     * it without a check.
     */
    private CoveringMode coveringMode;

    public MarketTakerInMMInfo(long marketTakerId, long marketMakerId, long ctierId, long tradesetId, String type, ProcessingMode processingMode,
                               String shortName, CoveringMode coveringMode, @Nullable Long riskProfileId) {
        this.marketTakerId = marketTakerId;
        this.marketMakerId = marketMakerId;
        this.ctierId = ctierId;
        this.tradesetId = tradesetId;
        this.coveringMode = Preconditions.checkNotNull(coveringMode, "coveringMode should not be null");
        this.type = type;
        this.shortName = shortName;
        this.processingMode = processingMode;
        this.riskProfileId = riskProfileId;
    }

    @Override
    public boolean isBrk() { return false; }

    public void setBrk(boolean brk) {
    }

    @Override
    @Nullable
    public Long getRiskProfileId() {
        return riskProfileId;
    }

    @Override
    public CoveringMode getCoveringMode() {
        return coveringMode;
    }

    @Override
    public void setCoveringMode(CoveringMode coveringMode) {
        this.coveringMode = Preconditions.checkNotNull(coveringMode, "Can't set null coveringMode");
    }

    @Override
    public long getMarketTakerId() {
        return marketTakerId;
    }

    /**
     * Changing an id here does not move the record inside MTMMCacheImpl, which keys it by the ids
     * read when it was put.
     */
    @Override
    public void setMarketTakerId(long marketTakerId) {
        this.marketTakerId = marketTakerId;
    }

    @Override
    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public void setMarketMakerId(long marketMakerId) {
        this.marketMakerId = marketMakerId;
    }

    @Override
    public long getTradeSetId() {
        return tradesetId;
    }

    public void setTradesetId(long tradesetId) {
        this.tradesetId = tradesetId;
    }

    /**
     * A null argument leaves the current trade set id as it is instead of failing on unboxing.
     */
    public void setTradesetIdLong(Long tradesetIdLong) {
        if (tradesetIdLong != null) {
            setTradesetId(tradesetIdLong);
        }
    }

    @Override
    public long getCtierId() {
        return ctierId;
    }

    @Override
    public void setCtierId(long ctierId) {
        this.ctierId = ctierId;
    }

    /**
     * Same null rule as setTradesetIdLong: a null value keeps the old client tier id.
     */
    public void setCtierIdLong(Long ctierLong) {
        if (ctierLong != null) {
            setCtierId(ctierLong);
        }
    }

    @Override
    public boolean isStp() {
        // The result follows the covering mode's own isStp, so it changes with setCoveringMode as
        // well as with setStp.
        return coveringMode.isStp();
    }

    @Override
    public void setStp(boolean stp) {
        // The argument is not read; any call, even setStp(false), sets the covering mode to STP.
        coveringMode = CoveringMode.STP;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public ProcessingMode getProcessingMode() {
        return processingMode;
    }

    @Override
    public void setProcessingMode(ProcessingMode processingMode) {
    }

    @Override
    public boolean isAtp() {
        return coveringMode.isAtp();
    }

    @Override
    public void setAtp(boolean atp) {
        // Likewise sets ATP regardless of the atp argument.
        coveringMode = CoveringMode.ATP;
    }

    @Override
    public String toString() {
        return "MarketTakerInMMInfo{" +
                "type='" + type + '\'' +
                ", shortName='" + shortName + '\'' +
                ", riskProfileId=" + riskProfileId +
                ", marketTakerId=" + marketTakerId +
                ", marketMakerId=" + marketMakerId +
                ", ctierId=" + ctierId +
                ", tradesetId=" + tradesetId +
                ", processingMode=" + processingMode +
                ", coveringMode=" + coveringMode +
                '}';
    }
}
