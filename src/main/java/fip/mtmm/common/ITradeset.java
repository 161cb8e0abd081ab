package fip.mtmm.common;

/**
 * Trade set of a market maker.
 */
public interface ITradeset {

    long getId();

    long getMarketMakerId();

    String getName();

    String getDescription();
}
