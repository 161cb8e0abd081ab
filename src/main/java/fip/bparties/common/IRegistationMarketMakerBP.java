package fip.bparties.common;

/**
 * Registration market maker party, registered under a dealing desk.
 */
public interface IRegistationMarketMakerBP extends IBusinessParty {

    long getDealingDeskId();
}
