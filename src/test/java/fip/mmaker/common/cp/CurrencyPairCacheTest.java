/*
 * Checks the per-market-maker MMCurrencyPairsCache and the CurrencyPairCache that keys such caches
 * by market maker id. Pairs are found by id, symbol, base and counter currencies, or alias, and
 * the lists come back ordered by sort order and safe from outside change. Serialization round
 * trips must keep every lookup working.
 */
package fip.mmaker.common.cp;

import static org.junit.jupiter.api.Assertions.*;

import fip.base.common.cp.CurrencyPair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class CurrencyPairCacheTest {

    private static MMCurrencyPair cp(long id, String base, String counter, String alias, int sortOrder) {
        // Every pair shares the same pip size, precision and FOREX type, and only id, currencies,
        // alias and sort order vary.
        return new MMCurrencyPair(new CurrencyPair(id, base, counter, 0.0001, 5, alias, null, "FOREX"),
                7L, sortOrder, 2, 100000d);
    }

    private static MMCurrencyPairsCache mmCache(long mmId) {
        // The pairs go in out of order (ids 3, 1, 2 with sort orders 30, 10, 20), so the sorted
        // results below prove the cache orders them itself.
        List<IMMCurrencyPair> list = new ArrayList<>(List.of(
                cp(3, "USD", "JPY", "UJ", 30), cp(1, "EUR", "USD", null, 10), cp(2, "GBP", "USD", "Cable", 20)));
        return new MMCurrencyPairsCache(mmId, list);
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    @DisplayName("currency-pair caches")
    void currencyPairCaches() {
        // Two market makers share identical pairs, so the maker id picks which cache answers.
        CurrencyPairCache cache = new CurrencyPairCache(List.of(mmCache(100), mmCache(200)));

        assertEquals("GBP/USD", cache.getCurrencyPair(200, 2).getSymbol());
        assertEquals(3, cache.getCurrencyPair(100, "USD/JPY").getId());
        assertEquals(1, cache.getCurrencyPair(100, "EUR", "USD").getId());
        assertEquals(2, cache.getMMCurrencyPairsCache(100).getCurrencyPairByAlias("Cable").getId());
        // The list follows sort order 10, 20, 30, which gives ids 1, 2, 3.
        assertEquals(List.of(1L, 2L, 3L), cache.getCurrencyPairsList(100).stream().map(IMMCurrencyPair::getId).toList());
    }

    @Test
    void perMakerLookupsMissAndAliasDefaultsToSymbol() {
        MMCurrencyPairsCache cache = mmCache(100);
        // A pair without alias is found under its symbol, but an alias replaces the symbol, so
        // "GBP/USD" misses.
        assertEquals(1, cache.getCurrencyPairByAlias("EUR/USD").getId());
        // The currency lookup keeps base and counter in order, so USD, EUR does not find EUR/USD.
        assertNull(cache.getCurrencyPair("USD", "EUR"));
        assertNull(cache.getCurrencyPair(99L));
        assertNull(cache.getCurrencyPairByAlias("GBP/USD"));
        // The per-maker list cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> cache.getCurrencyPairsList().clear());
    }

    @Test
    void arrayIsSortedCopy() {
        MMCurrencyPairsCache cache = mmCache(100);
        // Each call returns a new array, so writing into one leaves the cache intact.
        IMMCurrencyPair[] array = cache.getCurrencyPairsArray();
        assertEquals(1, array[0].getId());
        array[0] = null;
        assertNotNull(cache.getCurrencyPairsArray()[0]);
    }

    @Test
    void unknownMarketMakerRefused() {
        CurrencyPairCache cache = new CurrencyPairCache(List.of(mmCache(100)));
        // An unknown maker fails with a message naming mmId=5 rather than returning null.
        NullPointerException e = assertThrows(NullPointerException.class, () -> cache.getCurrencyPair(5, 1L));
        assertTrue(e.getMessage().contains("mmId=5"));
        assertThrows(NullPointerException.class, () -> cache.getCurrencyPairsArray(5));
    }

    @Test
    void cachesSurviveSerialization() throws Exception {
        // Lookups by id, alias and the sorted array must all work on the deserialized copy.
        CurrencyPairCache copy = roundTrip(new CurrencyPairCache(List.of(mmCache(100), mmCache(200))));
        assertEquals("USD/JPY", copy.getCurrencyPair(200, 3L).getSymbol());
        assertEquals(2, copy.getMMCurrencyPairsCache(100).getCurrencyPairByAlias("Cable").getId());
        assertEquals(1, copy.getCurrencyPairsArray(100)[0].getId());
        // a second trip goes through the same (legacy) format again
        assertEquals(100, roundTrip(copy).getMMCurrencyPairsCache(100).getMarketMakerId());
    }
}
