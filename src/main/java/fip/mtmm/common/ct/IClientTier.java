package fip.mtmm.common.ct;

/**
 * Client tier of a market maker.
 */
public interface IClientTier {

    long getId();

    long getMarketMakerId();

    String getName();
}
