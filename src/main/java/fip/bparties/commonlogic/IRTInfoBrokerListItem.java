package fip.bparties.commonlogic;

/**
 * A list item as configured for one introducing broker.
 */
public interface IRTInfoBrokerListItem extends IRTInfoListItem {
}
