/*
 * Caches the introducing brokers of a single dealing desk, and which retail traders belong to
 * which broker, falling back to an IntroducingBrokerProvider when a lookup misses. The constructor
 * seeds four concurrent maps from the given broker and trader maps, keeping only brokers of this
 * desk and traders of those brokers. Lookups then fill the maps lazily from the provider, and the
 * two invalidate methods push updates in directly. The desk-to-brokers and broker-to-traders maps
 * hold plain HashSets, so a set is only changed or copied while holding its own lock, and a
 * missing set is created under its map's lock. The provider must be set before any lookup misses.
 */
package fip.bparties.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntroducingBrokerCacheImpl implements IIntroducingBrokerCache, Serializable {

    private static final long serialVersionUID = 4205578214434496363L;
    private final static Logger logger = LoggerFactory.getLogger(IntroducingBrokerCacheImpl.class);
    /**
     * Brokers of this desk only, keyed by broker id; a broker whose getDealingDeskId differs is
     * never stored here.
     */
    private final ConcurrentMap<Long, IIntroducingBrokerBP> introducingBrokers;
    /**
     * Desk id to broker ids; only the key dealingDeskId is ever filled, and its set is kept in
     * step with the keys of introducingBrokers.
     */
    private final ConcurrentMap<Long, Set<Long>> dealingDesk2IBrokersMap;
    /**
     * Retail trader id to broker id, holding only traders whose broker was found in this desk's
     * cache; the reverse of ibrokerToRetailTradersMap.
     */
    private final ConcurrentMap<Long, Long> retailTrader2IBrokerMap;
    /**
     * Broker id to its retail trader ids; each HashSet is guarded by locking the set itself.
     */
    private final ConcurrentMap<Long, Set<Long>> ibrokerToRetailTradersMap;
    private final long dealingDeskId;
    /**
     * Null until setIntroducingBrokerProvider is called; the lookup paths that miss the cache
     * check it first and throw NullPointerException if it is unset.
     */
    private IntroducingBrokerProvider provider = null;

    /**
     * Order matters: dealingDeskId must be set before brokers are filtered by it,
     * introducingBrokers must exist before the desk set and the trader map are built from it, and
     * the reverse trader map is built from the trader map.
     */
    public IntroducingBrokerCacheImpl(long dealingDeskId, Map<Long, IIntroducingBrokerBP> ibrokersMap, Map<Long, Long> retailTraderToIBMap) {
        this.dealingDeskId = dealingDeskId;
        this.introducingBrokers = getIntroducingBrokersMap(ibrokersMap);
        this.dealingDesk2IBrokersMap = getDealingDesk2IBrokersMap();
        this.retailTrader2IBrokerMap = getRetailTrader2IBrokerMap(retailTraderToIBMap);
        this.ibrokerToRetailTradersMap = getIbrokerToRetailTradersMap();
    }

    @Override
    public void setIntroducingBrokerProvider(IntroducingBrokerProvider provider) {
        // A null provider fails here with NullPointerException; a later call replaces the previous
        // provider.
        Preconditions.checkNotNull(provider, "Provider can't be null");
        this.provider = provider;

    }

    /**
     * On a cache hit returns the cached broker; on a miss asks the provider and caches the result
     * only when it belongs to this desk.
     */
    @Override
    public IIntroducingBrokerBP getIntroducingBroker(long introducingBrokerId) {
        IIntroducingBrokerBP result = introducingBrokers.get(introducingBrokerId);
        if (result == null) {
            Preconditions.checkNotNull(provider, "IntroducingBrokerProvider can not be null here");
            try {
                result = provider.getIntroducingBroker(introducingBrokerId);
                // A null from the provider is returned without caching, so the next call for the
                // same id asks the provider again.
                if (result == null) {
                    return result;
                }
                if (dealingDeskId == result.getDealingDeskId()) {
                    introducingBrokers.put(introducingBrokerId, result);
                    // Double-checked creation under the map's lock, so two threads cannot each
                    // install a different set and lose an id.
                    if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                        synchronized (dealingDesk2IBrokersMap) {
                            if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                                dealingDesk2IBrokersMap.put(dealingDeskId, new HashSet<Long>());
                            }
                        }
                    }
                    // The add runs under the set's own lock, the same lock readers hold while they
                    // copy it.
                    synchronized (dealingDesk2IBrokersMap.get(dealingDeskId)) {
                        dealingDesk2IBrokersMap.get(dealingDeskId).add(result.getId());
                    }
                } else {
                    // The logged Exception is created only to record a stack trace; a broker from
                    // another desk is not cached, so each lookup of it repeats the provider call.
                    logger.error("Broker with id={} from dd={} but expected to be from {}", introducingBrokerId, result.getDealingDeskId(), dealingDeskId, new Exception("trace"));
                    return null;
                }
            } catch (Exception e) {
                IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException("Can't get IntroducingBroker by introducingBrokerId=" + introducingBrokerId, e);
                logger.error(e.getMessage(), e);
                throw error;
            }
        }
        return result;
    }

    /**
     * Resolves the trader's broker id from the cache or the provider, records the trader in both
     * trader maps only when that broker resolves for this desk, then returns the broker.
     */
    @Override
    public IIntroducingBrokerBP findIBByRetailTraderId(long retailTraderId) {
        Long ibId = retailTrader2IBrokerMap.get(retailTraderId);
        if (ibId == null) {
            Preconditions.checkNotNull(provider, "IntroducingBrokerProvider can not be null here");
            try {
                // The provider's id is boxed into ibId here and then resolved through
                // getIntroducingBroker, which may call the provider a second time for the broker
                // itself.
                ibId = provider.getIntroducingBrokerIdByRTId(retailTraderId);
                IIntroducingBrokerBP introducingBrokerBP = getIntroducingBroker(ibId);
                if (introducingBrokerBP != null) {
                    retailTrader2IBrokerMap.put(retailTraderId, ibId);
                    if (ibrokerToRetailTradersMap.get(ibId) == null) {
                        synchronized (ibrokerToRetailTradersMap) {
                            if (ibrokerToRetailTradersMap.get(ibId) == null) {
                                ibrokerToRetailTradersMap.put(ibId, new HashSet<Long>());
                            }
                        }
                    }
                    synchronized (ibrokerToRetailTradersMap.get(ibId)) {
                        ibrokerToRetailTradersMap.get(ibId).add(retailTraderId);
                    }
                } else {
                    logger.error("Can not find broker with id={}", ibId, new Exception("trace"));
                    return null;
                }
            } catch (Exception e) {
                IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException("Can't get IntroducingBroker by retailTraderId=" + retailTraderId, e);
                logger.error(e.getMessage(), e);
                throw error;
            }
        }
        // Also used on a cache hit, where the broker may no longer be cached and is then fetched
        // from the provider again, possibly giving null.
        return getIntroducingBroker(ibId);
    }

    /**
     * Returns null, not an empty array, for any other desk id.
     */
    @Override
    public IIntroducingBrokerBP[] findAllIBsByDealingDeskId(long dealingDeskId) {
        if (this.dealingDeskId != dealingDeskId) {
            return null;
        }
        if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
            synchronized (dealingDesk2IBrokersMap) {
                if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                    dealingDesk2IBrokersMap.put(dealingDeskId, new HashSet<Long>());
                }
            }
        }
        Set<Long> ibIds;
        // Copied under the set's lock, so the array is sized from and filled with one snapshot.
        synchronized (dealingDesk2IBrokersMap.get(dealingDeskId)) {
            ibIds = new HashSet<>(dealingDesk2IBrokersMap.get(dealingDeskId));
        }
        // Each element comes from getIntroducingBroker, so an id that is no longer cached goes
        // back to the provider, and its element can be null.
        IIntroducingBrokerBP[] result = new IIntroducingBrokerBP[ibIds.size()];
        int i = 0;
        for (Long ibId : ibIds) {
            result[i++] = getIntroducingBroker(ibId);
        }
        return result;
    }

    /**
     * Returns null when the broker does not resolve for this desk, and an empty array when it has
     * no known traders.
     */
    @Override
    public long[] getRetailTraderIds(long ibrokerId) {
        IIntroducingBrokerBP introducingBrokerBP = getIntroducingBroker(ibrokerId);
        if (introducingBrokerBP == null) {
            return null;
        }
        if (ibrokerToRetailTradersMap.get(ibrokerId) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(ibrokerId) == null) {
                    ibrokerToRetailTradersMap.put(ibrokerId, new HashSet<Long>());
                }
            }
        }
        Set<Long> retailTradersIds;
        synchronized (ibrokerToRetailTradersMap.get(ibrokerId)) {
            retailTradersIds = new HashSet<>(ibrokerToRetailTradersMap.get(ibrokerId));
        }
        // The array holds only traders seen at construction, by findIBByRetailTraderId or by
        // invalidate, not every trader the provider knows.
        long[] result = new long[retailTradersIds.size()];
        int i = 0;
        for (Long rtId : retailTradersIds) {
            result[i++] = rtId;
        }
        return result;
    }

    /**
     * Stores the given broker in place of any cached copy when it belongs to this desk; otherwise
     * drops it from this desk's cache.
     */
    @Override
    public void invalidate(IIntroducingBrokerBP introducingBroker) {
        Preconditions.checkNotNull(introducingBroker, "introducingBroker can't be null.");
        if (introducingBroker.getDealingDeskId() != dealingDeskId) {
            // A broker moved to another desk leaves this desk's cache.
            if (introducingBrokers.remove(introducingBroker.getId()) != null) {
                synchronized (dealingDesk2IBrokersMap.get(dealingDeskId)) {
                    dealingDesk2IBrokersMap.get(dealingDeskId).remove(introducingBroker.getId());
                }
            }
            return;
        }
        // Replaces any cached object for this id, so later lookups return this instance without
        // asking the provider.
        introducingBrokers.put(introducingBroker.getId(), introducingBroker);
        if (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()) == null) {
            synchronized (dealingDesk2IBrokersMap) {
                if (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()) == null) {
                    dealingDesk2IBrokersMap.put(introducingBroker.getDealingDeskId(), new HashSet<Long>());
                }
            }
        }
        synchronized (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId())) {
            dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()).add(introducingBroker.getId());
        }
        // Ensures the broker has an empty trader set, which getRetailTraderIds then copies.
        if (ibrokerToRetailTradersMap.get(introducingBroker.getId()) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(introducingBroker.getId()) == null) {
                    ibrokerToRetailTradersMap.put(introducingBroker.getId(), new HashSet<Long>());
                }
            }
        }
    }

    /**
     * Moves the trader to the broker it now reports, but only if that broker resolves for this
     * desk.
     */
    @Override
    public void invalidate(IRetailTrader retailTrader) {
        Preconditions.checkNotNull(retailTrader, "retailTrader can't be null");
        long ibId = retailTrader.getIntroducingBrokerId();
        // May call the provider when the broker is not cached; when it resolves to null the
        // trader's existing mapping, if any, stays unchanged.
        if (getIntroducingBroker(ibId) == null) {
            return;
        }
        // put returns the broker id the trader had before, or null when the trader was new.
        Long oldIbId = retailTrader2IBrokerMap.put(retailTrader.getId(), ibId);
        // A trader moved from another broker leaves that broker's set.
        Set<Long> oldTraders = oldIbId == null || oldIbId == ibId ? null : ibrokerToRetailTradersMap.get(oldIbId);
        if (oldTraders != null) {
            synchronized (oldTraders) {
                oldTraders.remove(retailTrader.getId());
            }
        }
        if (ibrokerToRetailTradersMap.get(ibId) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(ibId) == null) {
                    ibrokerToRetailTradersMap.put(ibId, new HashSet<Long>());
                }
            }
        }
        synchronized (ibrokerToRetailTradersMap.get(ibId)) {
            ibrokerToRetailTradersMap.get(ibId).add(retailTrader.getId());
        }
    }

    /**
     * Always asks the provider and caches nothing; only RetailTraderNotFoundException is wrapped,
     * other exceptions pass through unchanged.
     */
    @Override
    public long findIbIdByRetailTraderId(long retailTraderId) {
        try {
            return provider.getIntroducingBrokerIdByRTId(retailTraderId);
        } catch (RetailTraderNotFoundException e) {
            IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException("Can't get IntroducingBroker by retailTraderId=" + retailTraderId, e);
            logger.error(e.getMessage(), e);
            throw error;
        }
    }

    /**
     * Keys each broker by its own getId, ignoring the input map's keys, and drops brokers of other
     * desks.
     */
    private ConcurrentMap<Long, IIntroducingBrokerBP> getIntroducingBrokersMap(Map<Long, IIntroducingBrokerBP> ibrokersMap) {
        ConcurrentMap<Long, IIntroducingBrokerBP> result = new ConcurrentHashMap<>();
        for (IIntroducingBrokerBP introducingBrokerBP : ibrokersMap.values()) {
            if (introducingBrokerBP.getDealingDeskId() == dealingDeskId) {
                result.put(introducingBrokerBP.getId(), introducingBrokerBP);
            }
        }
        return result;
    }

    /**
     * A null key or value throws NullPointerException with the entry in the message; an entry
     * whose broker is not in introducingBrokers is dropped, e.g. {10 -> 1, 11 -> 2} with only
     * broker 1 on this desk gives {10 -> 1}.
     */
    private ConcurrentMap<Long, Long> getRetailTrader2IBrokerMap(Map<Long, Long> retailTraderToIBMap) {
        ConcurrentMap<Long, Long> result = new ConcurrentHashMap<>(retailTraderToIBMap.size());
        for (Map.Entry<Long, Long> entry : retailTraderToIBMap.entrySet()) {
            Preconditions.checkNotNull(entry.getKey(), "retailTraderToIBMap has wrong content.Key can not be null.entry=%s", entry);
            Long value = entry.getValue();
            Preconditions.checkNotNull(value, "retailTraderToIBMap has wrong content.Value can not be null.entry=%s", entry);
            if (introducingBrokers.get(value) != null) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    /**
     * Inverts the trader map without locking, since only the constructor calls it; e.g. {10 -> 1,
     * 11 -> 1} gives {1 -> {10, 11}}, and brokers with no traders get no entry until one is
     * created lazily.
     */
    private ConcurrentMap<Long, Set<Long>> getIbrokerToRetailTradersMap() {
        ConcurrentMap<Long, Set<Long>> result = new ConcurrentHashMap<>(introducingBrokers.size());
        for (Map.Entry<Long, Long> rtIdToIbIdEntry : retailTrader2IBrokerMap.entrySet()) {
            Long value = rtIdToIbIdEntry.getValue();
            if (result.get(value) == null) {
                result.put(value, new HashSet<Long>());
            }
            result.get(value).add(rtIdToIbIdEntry.getKey());
        }
        return result;
    }

    /**
     * Always puts the key dealingDeskId, with an empty set when the desk has no brokers.
     */
    private ConcurrentMap<Long, Set<Long>> getDealingDesk2IBrokersMap() {
        ConcurrentMap<Long, Set<Long>> result = new ConcurrentHashMap<>(introducingBrokers.size());
        Set<Long> brokers = new HashSet<>();
        for (IIntroducingBrokerBP introducingBrokerBP : introducingBrokers.values()) {
            brokers.add(introducingBrokerBP.getId());
        }
        result.put(dealingDeskId, brokers);
        return result;
    }
}
