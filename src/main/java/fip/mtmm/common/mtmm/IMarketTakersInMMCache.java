package fip.mtmm.common.mtmm;

import java.util.List;

/**
 * Cache of market takers in market makers, keyed by the pair of ids.
 */
public interface IMarketTakersInMMCache {

    /** Null when the pair is absent. */
    IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId);

    boolean isExistMarketTakerInMM(long marketTakerId, long marketMakerId);

    List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId);

    /** Takers of the market maker whose short name starts with the given one. */
    List<IMarketTakerInMM> getMarketTakersInMM(String shortName, long marketMakerId);

    void putMarketTakerInMM(IMarketTakerInMM marketTakerInMM);
}
