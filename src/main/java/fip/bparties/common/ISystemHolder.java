package fip.bparties.common;

/**
 * System holder party.
 */
public interface ISystemHolder extends IBusinessParty {
}
