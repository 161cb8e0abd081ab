package fip.quotes.common.quotecache;

import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;

import java.io.Serializable;

/**
 * Last quotes of one market maker. Every getter returns null when no quote is known.
 */
public interface ILastMMQuotesCache extends Serializable {

    long getMarketMakerId();

    /**
     * Last quote of the market maker itself, before any client tier transformation.
     */
    IQuote getLastMMQuote(long currencyPairId);

    /**
     * Last quote as the market taker sees it, i.e. the quote of the market taker's client tier.
     */
    IQuote getLastMTQuote(long marketTakerId, long currencyPairId);

    /**
     * Last quote of the client tier.
     */
    ICTQuote getLastCTQuote(long clientTierId, long currencyPairId);
}
