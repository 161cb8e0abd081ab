/*
 * Routes currency pair lookups to a per-market-maker cache chosen by market maker id, and
 * serializes the id-to-cache map in a form older readers understand. Every public getter goes
 * through getMMCurrencyPairsCache, so an unknown id fails the same way for all of them. The live
 * map is transient: writeObject copies it into the deprecated field only for the write, and
 * readObject rebuilds the live map from whichever form the stream holds.
 */
package fip.mmaker.common.cp;

import com.carrotsearch.hppc.LongObjectHashMap;
import com.carrotsearch.hppc.LongObjectMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.core.LongHashMap;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Кэш валютных пар для всех маркет мейкеров.
 */
public class CurrencyPairCache implements ICurrencyPairsCache, Serializable {
    private static final long serialVersionUID = -2034624645683399304L;

    /** Deprecated, but left for backward compatibility for serialization */
    @Deprecated
    private LongHashMap<IMMCurrencyPairsCache> mmCurrencyPairCaches;
    /** A map from mm id to IMMCurrencyPairsCache */
    private transient LongObjectMap<IMMCurrencyPairsCache> immCurrencyPairsCache = new LongObjectHashMap<>();

    /**
     * Keys each cache by its own getMarketMakerId; if two caches share an id, the later one in the
     * list replaces the earlier.
     */
    public CurrencyPairCache(List<IMMCurrencyPairsCache> mmCurrencyPairCacheList) {
        for (IMMCurrencyPairsCache mmCPCache : mmCurrencyPairCacheList) {
            immCurrencyPairsCache.put(mmCPCache.getMarketMakerId(), mmCPCache);
        }
    }

    public IMMCurrencyPair getCurrencyPair(long marketMakerId, String firstCurrencyId, String secondCurrencyId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(firstCurrencyId, secondCurrencyId);
    }

    public IMMCurrencyPair getCurrencyPair(long marketMakerId, String symbol) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(symbol);
    }

    public IMMCurrencyPair getCurrencyPair(long marketMakerId, long currencyPairId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPair(currencyPairId);
    }

    public List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPairsList();
    }

    public IMMCurrencyPair[] getCurrencyPairsArray(long marketMakerId) {
        return getMMCurrencyPairsCache(marketMakerId).getCurrencyPairsArray();
    }

    /**
     * Throws NullPointerException with a message such as "No cpCache found for mmId=7" when no
     * cache is registered for the id, instead of returning null.
     */
    public IMMCurrencyPairsCache getMMCurrencyPairsCache(long marketMakerId) {
        return Preconditions.checkNotNull(
                this.immCurrencyPairsCache.get(marketMakerId),
                "No cpCache found for mmId=%s", marketMakerId);
    }

    /**
     * In the usual case the deprecated field is null, so it is filled from the live map only
     * around defaultWriteObject and then cleared, leaving the object as it was; otherwise the live
     * map is written as a separate trailing object.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        if (mmCurrencyPairCaches == null) {
            mmCurrencyPairCaches = LongCollectionUtil.oldLongHashMap(immCurrencyPairsCache);
            out.defaultWriteObject();
            mmCurrencyPairCaches = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.newHashMap(immCurrencyPairsCache));
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Mirrors writeObject: a filled deprecated field means the map came inside the default
        // fields, otherwise it follows as the next object in the stream.
        if (mmCurrencyPairCaches != null) {
            immCurrencyPairsCache = LongCollectionUtil.newOpenHashMap(mmCurrencyPairCaches);
            mmCurrencyPairCaches = null;
        } else {
            immCurrencyPairsCache = LongCollectionUtil.newOpenHashMap(
                    (Map<Long, IMMCurrencyPairsCache>) in.readObject());
        }
    }
}
