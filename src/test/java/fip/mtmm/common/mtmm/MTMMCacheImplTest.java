/*
 * Tests MTMMCacheImpl, which stores market-taker-in-market-maker entries keyed by the pair of
 * taker id and maker id. Entries come from the constructor list or from putMarketTakerInMM, which
 * replaces an entry with the same pair and ignores null. They are read by pair, by taker id, or by
 * a case-sensitive short-name prefix within one maker, and each list the cache returns is expected
 * to be a copy.
 */
package fip.mtmm.common.mtmm;

import static org.junit.jupiter.api.Assertions.*;

import fip.mtmm.common.ProcessingMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class MTMMCacheImplTest {

    /**
     * Only the two ids, the ctier id and the short name vary; the other fields are fixed because
     * the cache tests never read them.
     */
    private static MarketTakerInMMInfo mt(long mtId, long mmId, long ctierId, String shortName) {
        return new MarketTakerInMMInfo(mtId, mmId, ctierId, 5, "RT", ProcessingMode.POSITION_MODE, shortName,
                CoveringMode.ATP, null);
    }

    private static List<Long> takers(List<IMarketTakerInMM> list) {
        // Ids are sorted so the assertions do not depend on the order the cache returns entries
        // in.
        return list.stream().map(IMarketTakerInMM::getMarketTakerId).sorted().toList();
    }

    @Test
    @DisplayName("market-taker-in-maker cache")
    void marketTakerInMakerCache() {
        MTMMCacheImpl cache = new MTMMCacheImpl(List.of(mt(1, 100, 10, "alpha"), mt(1, 200, 20, "alpha")));
        cache.putMarketTakerInMM(mt(2, 100, 30, "alfred"));

        assertEquals(20, cache.getMarketTakerInMM(1, 200).getCtierId());
        assertTrue(cache.isExistMarketTakerInMM(2, 100));
        assertEquals(2, cache.getMarketTakersInMM(1).size());
        // Prefix "al" matches both "alpha" and "alfred" under maker 100, giving takers 1 and 2.
        assertEquals(List.of(1L, 2L), takers(cache.getMarketTakersInMM("al", 100)));
    }

    @Test
    void missesReplacementAndPrefixSearch() {
        // A mutable list is passed so the cache is exercised with a list it could be handed by
        // callers, not only an immutable one.
        MTMMCacheImpl cache = new MTMMCacheImpl(new ArrayList<>(List.of(mt(1, 100, 10, "alpha"), mt(2, 100, 20, "beta"),
                mt(3, 200, 30, "alpine"))));
        assertNull(cache.getMarketTakerInMM(2, 200));
        assertFalse(cache.isExistMarketTakerInMM(3, 100));
        assertTrue(cache.getMarketTakersInMM(9).isEmpty());

        // Putting the pair (1, 100) again replaces the entry, so its ctier becomes 11 and taker 1
        // still has a single entry; the null put below changes nothing.
        cache.putMarketTakerInMM(mt(1, 100, 11, "alpha"));
        cache.putMarketTakerInMM(null);
        assertEquals(11, cache.getMarketTakerInMM(1, 100).getCtierId());
        assertEquals(1, cache.getMarketTakersInMM(1).size());

        // the search stays within the market maker and is case sensitive
        assertEquals(List.of(1L), takers(cache.getMarketTakersInMM("al", 100)));
        assertTrue(cache.getMarketTakersInMM("Al", 100).isEmpty());
        // An empty prefix matches every taker of maker 100.
        assertEquals(List.of(1L, 2L), takers(cache.getMarketTakersInMM("", 100)));

        // the returned lists are copies
        cache.getMarketTakersInMM(1).clear();
        cache.getMarketTakersInMM("", 100).clear();
        assertTrue(cache.isExistMarketTakerInMM(1, 100));
        assertEquals(2, cache.getMarketTakersInMM("", 100).size());
    }
}
