/*
 * Builds a small in-memory market. Six currency pairs of market maker MM sit in a
 * CurrencyPairCache, their last quotes sit in a LastQuotesCacheImpl that answers through an inline
 * client-tier cache, and a currency converter works over these together with an empty MMakerCache.
 * Tests read the public fields after construction. The static helpers build pairs, quotes and
 * accounts tied to MM, and withProperty sets a system property around a body of code.
 */
package fip.fxdeals.common;

import fip.accounts.common.Account;
import fip.base.common.cp.CurrencyPair;
import fip.mmaker.common.cp.CurrencyPairCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.mmaker.common.mm.MMakerCache;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.Quote;
import fip.quotes.common.currencyconverter.MMCurrencyConverterImpl;
import fip.quotes.common.quotecache.LastQuotesCacheImpl;
import fip.quotes.common.quotecache.LastQuotesData;

import java.util.ArrayList;
import java.util.List;

/**
 * One market maker (MM) with its pairs and last quotes in the library's own caches. Taker MT sees the
 * market maker rates (client tier 0); taker MT_NO_TIER belongs to a tier the market maker doesn't have,
 * so it gets no quotes at all.
 */
public final class DealsFixture {
    public static final long MM = 1, MT = 500, MT_NO_TIER = 501;
    /**
     * Each pair id also serves as its quote's id and, narrowed to int, as the pair's third
     * constructor value.
     */
    public static final long EURUSD = 1, USDJPY = 2, GBPUSD = 200, EURGBP = 4, EURJPY = 5, CFD = 6;

    public final CurrencyPairCache pairs;
    public final LastQuotesCacheImpl quotes;
    /**
     * Holds no market makers and no links, so the converter finds nothing there.
     */
    public final MMakerCache makers = new MMakerCache(List.of(), new LinkedMMInfo[0], new LinkedMMInfo[0]);
    public final MMCurrencyConverterImpl converter;

    public DealsFixture() {
        List<IMMCurrencyPair> list = new ArrayList<>(List.of(
                pair(EURUSD, "EUR", "USD", 0.0001, null, "FOREX"),
                pair(USDJPY, "USD", "JPY", 0.01, null, "FOREX"),
                pair(GBPUSD, "GBP", "USD", 0.0001, null, "FOREX"),
                pair(EURGBP, "EUR", "GBP", 0.0001, null, "FOREX"),
                pair(EURJPY, "EUR", "JPY", 0.01, null, "FOREX"),
                pair(CFD, "XAA", "USD", 0.01, "#XAA", "CFD")));
        // All six pairs are registered under the single market maker MM.
        pairs = new CurrencyPairCache(List.<IMMCurrencyPairsCache>of(new MMCurrencyPairsCache(MM, list)));
        IClientTierCache tiers = new IClientTierCache() {
            @Override
            public List<IClientTier> getClientTiersList(long marketMakerId) {
                return List.of();
            }

            @Override
            public long getClientTierId(long marketMakerId, long marketTakerId) {
                // Taker MT gets tier 0; every other taker gets tier 77, which the fixture gives no
                // quotes.
                return marketTakerId == MT ? 0 : 77;
            }
        };
        // mid rates: EUR/USD 1.25, USD/JPY 100, GBP/USD 1.5, EUR/GBP 0.79, EUR/JPY 125, XAA/USD 100
        List<Quote> last = List.of(quote(EURUSD, 1.20, 1.30), quote(USDJPY, 99, 101), quote(GBPUSD, 1.4, 1.6),
                quote(EURGBP, 0.78, 0.80), quote(EURJPY, 124, 126), quote(CFD, 99, 101));
        quotes = new LastQuotesCacheImpl(List.of(new LastQuotesData(MM, 1, last)), null, tiers, pairs);
        // The last argument answers null for every bank and pair it is asked about.
        converter = new MMCurrencyConverterImpl(quotes, pairs, makers, (bankId, cpId) -> null);
    }

    public static MMCurrencyPair pair(long id, String base, String counter, double pip, String alias, String type) {
        // The cast to int loses nothing for the small ids used here.
        return new MMCurrencyPair(new CurrencyPair(id, base, counter, pip, 5, alias, null, type), MM, (int) id, 2, 100000);
    }

    public static Quote quote(long cpId, double bid, double ask) {
        return new Quote(cpId, MM, cpId, bid, ask, 1e6, 1000, 1);
    }

    /**
     * Every account belongs to MM; the taker id decides which tier's quotes it sees.
     */
    public static Account account(long id, long mtId, String marginCurrency, String depositCurrency) {
        Account account = new Account(id);
        account.setMMId(MM);
        account.setMTId(mtId);
        account.setMarginCurrencyID(marginCurrency);
        account.setDepositCurrencyID(depositCurrency);
        return account;
    }

    /** Runs the body with the system property set (null clears it), then restores the old value. */
    public static void withProperty(String name, String value, Body body) throws Exception {
        String old = System.getProperty(name);
        set(name, value);
        try {
            body.run();
        } finally {
            set(name, old);
        }
    }

    /**
     * Unlike Runnable, a Body may throw checked exceptions.
     */
    public interface Body {
        void run() throws Exception;
    }

    private static void set(String name, String value) {
        // System.setProperty rejects a null value, so null has to clear the property instead.
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }
}
