package fip.mmaker.common.cp;

import java.util.List;

/**
 * Currency pairs of every market maker, looked up by market maker id.
 */
public interface ICurrencyPairsCache {

    IMMCurrencyPair getCurrencyPair(long marketMakerId, String firstCurrencyId, String secondCurrencyId);

    IMMCurrencyPair getCurrencyPair(long marketMakerId, String symbol);

    IMMCurrencyPair getCurrencyPair(long marketMakerId, long currencyPairId);

    List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId);
}
