package fip.bparties.common;

/**
 * Integrated market maker party.
 */
public interface IIntegratedMarketMakerBP extends IBusinessParty {

    String getImmCode();

    /**
     * @return raw parameter text of the market maker
     */
    String getImmParams();

    boolean isEnabled();
}
