/*
 * Looks up the currency pairs of the market maker given by getMarketMakerId by symbol, alias, both
 * currency ids or pair id, and returns them all as a list or an array.
 */
package fip.mmaker.common.cp;

import java.util.List;

/**
 * Currency pairs of one market maker.
 */
public interface IMMCurrencyPairsCache {

    long getMarketMakerId();

    IMMCurrencyPair getCurrencyPair(String symbol);

    IMMCurrencyPair getCurrencyPairByAlias(String alias);

    IMMCurrencyPair getCurrencyPair(String firstCurrencyId, String secondCurrencyId);

    IMMCurrencyPair getCurrencyPair(long currencyPairId);

    /** Sorted by {@link IMMCurrencyPair#compareTo}. */
    List<IMMCurrencyPair> getCurrencyPairsList();

    IMMCurrencyPair[] getCurrencyPairsArray();
}
