package fip.mtmm.common.mtmm;

import fip.mtmm.common.ProcessingMode;

/**
 * Market taker in market maker whose settings can be changed.
 */
public interface IMarketTakerInMMMutable extends IMarketTakerInMM {

    void setMarketMakerId(long marketMakerId);

    void setCtierId(long ctierId);

    void setCoveringMode(CoveringMode coveringMode);

    void setStp(boolean stp);

    void setAtp(boolean atp);

    void setProcessingMode(ProcessingMode processingMode);
}
