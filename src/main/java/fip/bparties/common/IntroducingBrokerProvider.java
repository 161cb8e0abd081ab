package fip.bparties.common;

/**
 * Source the introducing broker cache loads missing brokers and trader links from.
 */
public interface IntroducingBrokerProvider {

    /**
     * @return the broker, or null when there is none with this id
     */
    IIntroducingBrokerBP getIntroducingBroker(long introducingBrokerId);

    /**
     * @return id of the introducing broker of the retail trader
     * @throws RetailTraderNotFoundException when there is no such trader
     */
    long getIntroducingBrokerIdByRTId(long retailTraderId) throws RetailTraderNotFoundException;
}
