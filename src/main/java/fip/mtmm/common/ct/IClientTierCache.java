package fip.mtmm.common.ct;

import java.util.List;

/**
 * Client tiers of market makers and the tier each market taker belongs to.
 */
public interface IClientTierCache {

    /**
     * Client tiers of the market maker.
     */
    List<IClientTier> getClientTiersList(long marketMakerId);

    /**
     * Id of the client tier the market taker belongs to in the market maker.
     */
    long getClientTierId(long marketMakerId, long marketTakerId);
}
