package fip.bparties.common;

/**
 * Dealing desk party.
 */
public interface IDealingDeskBP extends IBusinessParty {
}
