/*
 * Tests IntroducingBrokerCacheImpl, which holds one dealing desk's introducing brokers and their
 * retail traders. It is built from a broker map and a map from trader to broker, and it asks an
 * IntroducingBrokerProvider on a miss. MapProvider answers from its own maps and counts its calls,
 * so each test can tell a cache hit (no new call) from a load. The tests cover hits, loads,
 * brokers of another desk being dropped, invalidate updates, provider failures wrapped in
 * IntroducingBrokerCacheRuntimeException, and refusals of null input.
 */
package fip.bparties.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class IntroducingBrokerCacheImplTest {

    /**
     * This is the desk the cache serves. A broker with any other desk id is not answered from the
     * cache.
     */
    private static final long DESK = 1;
    private static final OrganizationUnit UNIT = new OrganizationUnit(3, new OrganizationType("retail"), "u", null);

    /** Answers from maps and counts the calls. */
    private static class MapProvider implements IntroducingBrokerProvider {
        final Map<Long, IIntroducingBrokerBP> brokers = new HashMap<>();
        final Map<Long, Long> traders = new HashMap<>();
        /**
         * Each provider method adds one before it looks up, so a lookup that fails is counted too.
         */
        int brokerCalls;
        int traderCalls;

        MapProvider add(IIntroducingBrokerBP broker) {
            brokers.put(broker.getId(), broker);
            return this;
        }

        @Override
        public IIntroducingBrokerBP getIntroducingBroker(long id) {
            brokerCalls++;
            return brokers.get(id);
        }

        @Override
        public long getIntroducingBrokerIdByRTId(long rtId) throws RetailTraderNotFoundException {
            traderCalls++;
            Long ib = traders.get(rtId);
            if (ib == null) {
                // An unknown trader raises the checked RetailTraderNotFoundException, which
                // providerFailures expects to find as the cause of the cache's runtime exception.
                throw new RetailTraderNotFoundException("no trader " + rtId);
            }
            return ib;
        }
    }

    private static IntroducingBrokerBP broker(long id, long desk, String name) {
        // Only the id, the desk and the full name vary. The desk decides whether the cache keeps
        // the broker.
        return new IntroducingBrokerBP(id, "ib" + id, name, desk, "C" + id, IntroducingBrokerType.direct, UNIT, "STP", false, null);
    }

    private static RetailTrader trader(long id, long ib) {
        // The fifth argument links the trader to broker ib.
        return new RetailTrader(id, "rt", "rt", "RT", ib, UNIT.getOrganizationType(), null, null, null);
    }

    /** Desk 1 with broker 10 (trader 100); broker 20 (trader 200) is of desk 2. */
    private static IntroducingBrokerCacheImpl cache() {
        Map<Long, IIntroducingBrokerBP> brokers = new HashMap<>();
        brokers.put(10L, broker(10, DESK, "Ten"));
        // Broker 20 is handed in with desk 2, yet the later lookups of it still go to the
        // provider, so the cache does not answer for it.
        brokers.put(20L, broker(20, 2, "Twenty"));
        Map<Long, Long> traders = new HashMap<>();
        traders.put(100L, 10L);
        traders.put(200L, 20L);
        return new IntroducingBrokerCacheImpl(DESK, brokers, traders);
    }

    private static Set<Long> ids(IIntroducingBrokerBP[] brokers) {
        // Ids are collected into a TreeSet, so comparisons do not depend on the order of the
        // returned array.
        return Arrays.stream(brokers).map(IBusinessParty::getId).collect(Collectors.toCollection(TreeSet::new));
    }

    private static Set<Long> ids(long[] ids) {
        return Arrays.stream(ids).boxed().collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    @DisplayName("introducing-broker cache with its provider")
    void introducingBrokerCache() {
        IntroducingBrokerCacheImpl cache = cache();
        MapProvider provider = new MapProvider().add(broker(20, 2, "Twenty")).add(broker(30, DESK, "Thirty"));
        provider.traders.put(300L, 30L);
        cache.setIntroducingBrokerProvider(provider);

        // this desk's brokers and traders are answered from the cache
        assertEquals("Ten", cache.getIntroducingBroker(10).getFullName());
        assertEquals(10, cache.findIBByRetailTraderId(100).getId());
        assertEquals(Set.of(100L), ids(cache.getRetailTraderIds(10)));
        // Zero calls: all three answers came from the maps given at construction.
        assertEquals(0, provider.brokerCalls + provider.traderCalls);

        // a broker of another desk is dropped, also when the provider knows it
        assertNull(cache.getIntroducingBroker(20));
        assertNull(cache.getIntroducingBroker(20));
        // Two lookups made two calls, so a dropped broker is not remembered as absent and each
        // lookup asks again.
        assertEquals(2, provider.brokerCalls);

        // a miss loads through the provider once
        assertEquals("Thirty", cache.findIBByRetailTraderId(300).getFullName());
        assertSame(cache.getIntroducingBroker(30), cache.findIBByRetailTraderId(300));
        // 3 = the 2 earlier calls + 1 for broker 30. Both lookups on the line before were hits.
        assertEquals(3, provider.brokerCalls);
        assertEquals(1, provider.traderCalls);
        // A trader loaded through the provider is also listed under its broker.
        assertEquals(Set.of(300L), ids(cache.getRetailTraderIds(30)));
        assertEquals(30L, cache.findIbIdByRetailTraderId(300));

        assertEquals(Set.of(10L, 30L), ids(cache.findAllIBsByDealingDeskId(DESK)));
        // A desk other than this one gives null, not an empty array.
        assertNull(cache.findAllIBsByDealingDeskId(2));
    }

    @Test
    @DisplayName("invalidate stores a broker of this desk and a trader of a known broker")
    void invalidate() {
        IntroducingBrokerCacheImpl cache = cache();
        MapProvider provider = new MapProvider().add(broker(20, 2, "Twenty"));
        cache.setIntroducingBrokerProvider(provider);

        // A broker of this desk replaces or adds the cached entry. Broker 50, of desk 2, is
        // ignored. None of this reaches the provider.
        cache.invalidate(broker(10, DESK, "Ten renamed"));
        cache.invalidate(broker(40, DESK, "Forty"));
        cache.invalidate(broker(50, 2, "Fifty"));
        assertEquals("Ten renamed", cache.getIntroducingBroker(10).getFullName());
        assertEquals(Set.of(10L, 40L), ids(cache.findAllIBsByDealingDeskId(DESK)));
        // A newly added broker starts with an empty trader array, not null.
        assertEquals(0, cache.getRetailTraderIds(40).length);
        assertEquals(0, provider.brokerCalls);

        cache.invalidate(trader(101, 10));
        cache.invalidate(trader(401, 40));
        // Traders 101 and 401 are kept because brokers 10 and 40 are cached. Trader 201 is not,
        // because broker 20 is not held.
        cache.invalidate(trader(201, 20));
        assertEquals(Set.of(100L, 101L), ids(cache.getRetailTraderIds(10)));
        // Invalidating a trader with a new broker id moves it: it leaves broker 10's list and
        // joins broker 40's.
        cache.invalidate(trader(101, 40)); // moved to broker 40
        assertEquals(Set.of(100L), ids(cache.getRetailTraderIds(10)));
        assertEquals(Set.of(101L, 401L), ids(cache.getRetailTraderIds(40)));
        assertEquals(40, cache.findIBByRetailTraderId(401).getId());
        assertEquals(0, provider.traderCalls);
        // the trader of the other desk's broker is not kept: asking for it goes to the provider
        provider.traders.put(201L, 20L);
        // The provider gives broker id 20 for trader 201, but broker 20 is of desk 2 and is
        // dropped, so the answer is null.
        assertNull(cache.findIBByRetailTraderId(201));
        assertEquals(1, provider.traderCalls);
        // For a broker the cache does not hold, the trader list is null.
        assertNull(cache.getRetailTraderIds(20));
    }

    @Test
    @DisplayName("provider failures surface as IntroducingBrokerCacheRuntimeException")
    void providerFailures() {
        IntroducingBrokerCacheImpl cache = cache();
        // Only the broker lookup fails. The trader lookup still uses the empty traders map, so
        // trader 777 raises RetailTraderNotFoundException.
        MapProvider provider = new MapProvider() {
            @Override
            public IIntroducingBrokerBP getIntroducingBroker(long id) {
                throw new IllegalStateException("database down");
            }
        };
        cache.setIntroducingBrokerProvider(provider);
        IntroducingBrokerCacheRuntimeException broker = assertThrows(IntroducingBrokerCacheRuntimeException.class,
                () -> cache.getIntroducingBroker(77));
        // The provider's exception is kept as the cause.
        assertEquals("database down", broker.getCause().getMessage());
        IntroducingBrokerCacheRuntimeException trader = assertThrows(IntroducingBrokerCacheRuntimeException.class,
                () -> cache.findIBByRetailTraderId(777));
        assertInstanceOf(RetailTraderNotFoundException.class, trader.getCause());
        assertThrows(IntroducingBrokerCacheRuntimeException.class, () -> cache.findIbIdByRetailTraderId(777));
        // hits do not reach the provider
        assertEquals(10, cache.findIBByRetailTraderId(100).getId());
    }

    @Test
    @DisplayName("refusals: a miss without provider, a null provider, a broken trader map")
    void refusals() {
        IntroducingBrokerCacheImpl cache = cache();
        assertEquals(10, cache.getIntroducingBroker(10).getId());
        // With no provider set, a miss throws NullPointerException.
        assertThrows(NullPointerException.class, () -> cache.getIntroducingBroker(30));
        assertThrows(NullPointerException.class, () -> cache.findIBByRetailTraderId(300));
        assertThrows(NullPointerException.class, () -> cache.setIntroducingBrokerProvider(null));
        Map<Long, Long> traders = new HashMap<>();
        traders.put(100L, null);
        // A trader mapped to a null broker id is refused when the cache is built.
        assertThrows(NullPointerException.class, () -> new IntroducingBrokerCacheImpl(DESK, Map.of(), traders));
        // with no broker at all the desk still answers, with an empty array
        assertArrayEquals(new IIntroducingBrokerBP[0], new IntroducingBrokerCacheImpl(DESK, Map.of(), Map.of()).findAllIBsByDealingDeskId(DESK));
    }
}
