/*
 * Drives LastQuotesCacheImpl, built by the QuoteCaches fixture for market maker MM. It covers last
 * raw quotes, per-tier transformed quotes, per-taker quotes and the quotes the cache refuses. It
 * also covers how transformation-set changes and load failures affect tier prices, high/low
 * tracking and Java serialization. Tier prices come from sets fetched through the fixture Loader,
 * whose load counter exposes retries. IndexToIdMapper, which maps tier and pair ids to dense
 * indexes, is tested last.
 */
package fip.quotes.common.quotecache;

import static fip.quotes.common.quotecache.QuoteCaches.EURUSD;
import static fip.quotes.common.quotecache.QuoteCaches.TAKER;
import static fip.quotes.common.quotecache.QuoteCaches.TIER;
import static fip.quotes.common.quotecache.QuoteCaches.TIER2;
import static fip.quotes.common.quotecache.QuoteCaches.USDJPY;
import static fip.quotes.common.quotecache.QuoteCaches.flt;
import static fip.quotes.common.quotecache.QuoteCaches.lastQuotes;
import static fip.quotes.common.quotecache.QuoteCaches.quote;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.mtmm.common.ct.ClientTier;
import fip.mtmm.common.ct.IClientTier;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.transformation.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class LastQuotesCacheImplTest {
    /**
     * All accepted quotes use this id; 11 serves as an id with no cache.
     */
    private static final long MM = 10L;

    /** The set 5 moves the bids of TIER by -10 pips and the asks by +20; TIER2 has no transformation. */
    private static QuoteCaches.Loader loader() {
        // At a pip of 0.0001 these shifts are -0.0010 on the bid and +0.0020 on the ask.
        return new QuoteCaches.Loader().with(5L, EURUSD, flt(TIER, EURUSD, -10, 20));
    }

    private static void assertRates(double bid, double ask, IQuote q) {
        assertEquals(bid, q.getBid(), 1e-12, "bid");
        assertEquals(ask, q.getAsk(), 1e-12, "ask");
    }

    private static void assertHighLow(double high, double low, ICTQuote q) {
        assertEquals(high, q.getHigh(), 1e-12, "high");
        assertEquals(low, q.getLow(), 1e-12, "low");
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    @DisplayName("last-quote cache")
    void lastQuoteCache() {
        // The quote names set 5, so the cache loads it from the loader to price TIER.
        LastQuotesCacheImpl cache = lastQuotes(loader(), 1L, MM, quote(MM, EURUSD, 5L, 1.1000, 1.1002, 1L));
        assertRates(1.1000, 1.1002, cache.getLastMMQuote(MM, EURUSD));
        // The fixture puts TAKER in TIER, so the taker gets the tier price: 1.1000 - 0.0010 =
        // 1.0990 and 1.1002 + 0.0020 = 1.1022.
        assertRates(1.0990, 1.1022, cache.getLastMTQuote(MM, TAKER, EURUSD));
        // TIER2 has no transformation in set 5, so it gets the raw prices.
        assertRates(1.1000, 1.1002, cache.getLastCTQuote(MM, TIER2, EURUSD));
        ICTQuote ct = cache.getLastCTQuote(MM, TIER, EURUSD);
        assertEquals(TIER, ct.getClientTierId());
        assertEquals(5L, ct.getTransformationSetId());

        assertTrue(cache.putMMQuote(quote(MM, EURUSD, 5L, 1.1010, 1.1012, 2L)));
        // The TIER bids so far are 1.0990 and now 1.1000 (1.1010 - 0.0010), which become the low
        // and the high.
        assertHighLow(1.1000, 1.0990, cache.getLastCTQuote(MM, TIER, EURUSD));
        cache.updateHighLowValues(MM, 2L);
        // After this call both values equal the current tier bid of 1.1000, so the range restarts
        // from the last quote.
        assertHighLow(1.1000, 1.1000, cache.getLastCTQuote(MM, TIER, EURUSD));

        // The new set shifts both sides by 5 pips and is applied to the last raw quote: 1.1010 +
        // 0.0005 = 1.1015 and 1.1012 + 0.0005 = 1.1017. The high moves to 1.1015 and the low stays
        // 1.1000.
        cache.updateTSet(MM, EURUSD, 6L, new Transformation[]{flt(TIER, EURUSD, 5, 5)});
        ct = cache.getLastCTQuote(MM, TIER, EURUSD);
        assertRates(1.1015, 1.1017, ct);
        assertEquals(6L, ct.getTransformationSetId());
        assertHighLow(1.1015, 1.1000, ct);
    }

    @Test
    void refusedQuotes() {
        // The stored quote has timestamp 5, which is the reference for the age checks below.
        LastQuotesCacheImpl cache = lastQuotes(loader(), 1L, MM, quote(MM, EURUSD, 0L, 1.1000, 1.1002, 5L));
        assertFalse(cache.putMMQuote(null));
        assertFalse(cache.putMMQuote(quote(11L, EURUSD, 0L, 1.2, 1.3, 6L)), "desk without a cache");
        assertFalse(cache.putMMQuote(quote(MM, 99L, 0L, 1.2, 1.3, 6L)), "pair the maker does not list");
        assertFalse(cache.putMMQuote(quote(MM, EURUSD, 0L, 1.2, 1.3, 4L)), "older than the last");
        // An equal timestamp is refused, so a quote must be strictly newer to be accepted.
        assertFalse(cache.putMMQuote(quote(MM, EURUSD, 0L, 1.1000, 1.1002, 5L)), "the same quote");
        assertRates(1.1000, 1.1002, cache.getLastMMQuote(MM, EURUSD));
        // USDJPY is a listed pair, but without a quote the lookup gives null.
        assertNull(cache.getLastMMQuote(MM, USDJPY), "no quote yet");
        assertNull(cache.getLastMMQuote(11L, EURUSD));
        assertNull(cache.getLastCTQuote(MM, 99L, EURUSD), "unknown tier");
        assertNull(cache.getLastMTQuote(MM, TAKER, 99L));
    }

    @Test
    void setThatCannotBeLoadedKeepsTheCurrentTransformations() {
        QuoteCaches.Loader loader = loader();
        // The loader holds only set 5, so set 8 fails on every try.
        LastQuotesCacheImpl cache = lastQuotes(loader, 1L, MM, quote(MM, EURUSD, 5L, 1.1000, 1.1002, 1L));
        // The quote is still accepted despite the failed set load.
        assertTrue(cache.putMMQuote(quote(MM, EURUSD, 8L, 1.1010, 1.1012, 2L)));
        ICTQuote ct = cache.getLastCTQuote(MM, TIER, EURUSD);
        // Set 5's shifts stay on the new raw prices: 1.1010 - 0.0010 = 1.1000 and 1.1012 + 0.0020
        // = 1.1032.
        assertRates(1.1000, 1.1032, ct);
        assertEquals(5L, ct.getTransformationSetId());
        // The one load of set 5 plus three failed tries of set 8 give four, matching the
        // supplier's three tries per request.
        assertEquals(1 + 3, loader.loads, "set 5 once, set 8 three times");
    }

    @Test
    void setBeforeTheFirstQuoteAppliesToIt() {
        LastQuotesCacheImpl cache = lastQuotes(loader(), 1L, MM);
        // The set is given for EURUSD, although it also holds a USDJPY transformation.
        cache.updateTSet(MM, EURUSD, 6L, new Transformation[]{flt(TIER, EURUSD, -1, 1), flt(TIER, USDJPY, -9, 9)});
        // Without a raw quote there is nothing to transform yet.
        assertNull(cache.getLastCTQuote(MM, TIER, EURUSD));
        assertTrue(cache.putMMQuote(quote(MM, EURUSD, 0L, 1.1000, 1.1002, 1L)));
        // The quote names set 0, but the set given earlier still applies: 1.1000 - 0.0001 and
        // 1.1002 + 0.0001.
        assertRates(1.0999, 1.1003, cache.getLastMTQuote(MM, TAKER, EURUSD));
        assertTrue(cache.putMMQuote(quote(MM, USDJPY, 0L, 150, 151, 1L)));
        assertRates(150, 151, cache.getLastMTQuote(MM, TAKER, USDJPY)); // the set was for EUR/USD only
    }

    @Test
    void tierDrivenBelowZeroHasNoQuote() {
        QuoteCaches.Loader loader = new QuoteCaches.Loader().with(5L, EURUSD, flt(TIER, EURUSD, -20, 0));
        // A -20 pip bid shift gives 0.0010 - 0.0020 = -0.0010. TIER then has no quote, while TIER2
        // keeps the raw prices.
        LastQuotesCacheImpl cache = lastQuotes(loader, 1L, MM, quote(MM, EURUSD, 5L, 0.0010, 0.0012, 1L));
        assertNull(cache.getLastCTQuote(MM, TIER, EURUSD));
        assertRates(0.0010, 0.0012, cache.getLastCTQuote(MM, TIER2, EURUSD));
    }

    @Test
    void cacheSurvivesSerialization() throws Exception {
        // The cache is serialized with its loader, tiers and pairs. The copy still prices with set
        // 5 and accepts newer quotes.
        LastQuotesCacheImpl cache = roundTrip(lastQuotes(loader(), 1L, MM, quote(MM, EURUSD, 5L, 1.1000, 1.1002, 1L)));
        assertRates(1.0990, 1.1022, cache.getLastMTQuote(MM, TAKER, EURUSD));
        assertTrue(cache.putMMQuote(quote(MM, EURUSD, 5L, 1.1010, 1.1012, 2L)));
        ICTQuote ct = cache.getLastCTQuote(MM, TIER, EURUSD);
        assertRates(1.1000, 1.1032, ct);
        assertHighLow(1.1000, 1.0990, ct);
    }

    @Test
    void indexToIdMapper() throws Exception {
        List<IClientTier> tiers = List.of(new ClientTier(7L, MM, "a", List.of()), new ClientTier(9L, MM, "b", List.of()));
        IndexToIdMapper mapper = new IndexToIdMapper(QuoteCaches.currencyPairs(MM).getCurrencyPairsList(MM), tiers);
        for (IndexToIdMapper m : new IndexToIdMapper[]{mapper, roundTrip(mapper)}) {
            // Index 0 belongs to tier 0, so listed tiers start at 1 in list order. That makes the
            // count 3 for two tiers.
            assertEquals(0, m.clientTierIndex(0L), "index 0 is kept for tier 0");
            assertEquals(1, m.clientTierIndex(7L));
            assertEquals(2, m.clientTierIndex(9L));
            assertEquals(3, m.clientTiersCount());
            // Pairs follow the fixture's list order, EURUSD then USDJPY, starting at 0.
            assertEquals(0, m.currencyPairIndex(EURUSD), "pairs in list order");
            assertEquals(1, m.currencyPairIndex(USDJPY));
            assertThrows(NoSuchElementException.class, () -> m.currencyPairIndex(99L));
            // Tier 8 is not in this tier list, and unknown ids throw rather than return a default.
            assertThrows(NoSuchElementException.class, () -> m.clientTierIndex(8L));
        }
    }

    @Test
    void indexToIdMapperFromArraysGivesTheCoreSlotToTierZero() {
        // The first tier entry, 42, is not mapped; index 0 goes to tier 0 instead, and 7 and 9
        // keep positions 1 and 2.
        IndexToIdMapper m = new IndexToIdMapper(0, new long[]{4L, 6L}, new long[]{42L, 7L, 9L});
        assertEquals(0, m.clientTierIndex(0L));
        assertEquals(1, m.clientTierIndex(7L));
        assertEquals(2, m.clientTierIndex(9L));
        assertThrows(NoSuchElementException.class, () -> m.clientTierIndex(42L));
        // Pair 6 is second in its array, so it gets index 1.
        assertEquals(1, m.currencyPairIndex(6L));
    }
}
