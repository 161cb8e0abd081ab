package fip.bparties.common;

/**
 * Cache of the introducing brokers of one dealing desk and of the retail traders attached to them.
 * Misses are loaded through the {@link IntroducingBrokerProvider}.
 */
public interface IIntroducingBrokerCache {

    void setIntroducingBrokerProvider(IntroducingBrokerProvider provider);

    /**
     * @return the broker, or null when it is unknown or belongs to another dealing desk
     */
    IIntroducingBrokerBP getIntroducingBroker(long introducingBrokerId);

    /**
     * @return the broker of the trader, or null when it is unknown or belongs to another dealing desk
     */
    IIntroducingBrokerBP findIBByRetailTraderId(long retailTraderId);

    /**
     * @return the brokers of the cached dealing desk, or null for any other desk
     */
    IIntroducingBrokerBP[] findAllIBsByDealingDeskId(long dealingDeskId);

    /**
     * @return ids of the traders of the broker, or null when the broker is unknown
     */
    long[] getRetailTraderIds(long ibrokerId);

    /**
     * Stores the given state of the broker.
     */
    void invalidate(IIntroducingBrokerBP introducingBroker);

    /**
     * Stores the given link of the trader to its broker.
     */
    void invalidate(IRetailTrader retailTrader);

    /**
     * Asks the provider for the broker id of the trader.
     */
    long findIbIdByRetailTraderId(long retailTraderId);
}
