/*
 * Holds one LastMMQuotesCacheImpl per market maker, keyed by the id each cache reports. It routes
 * quote updates, high/low updates, transformation set updates and last-quote lookups to the right
 * cache by id. An unknown id makes an operation do nothing or return null or false rather than
 * fail. The live map has primitive long keys and is transient. Custom serialization goes through
 * the deprecated field so streams keep the older layout. Reading also accepts a plain Map written
 * after the default fields.
 */
package fip.quotes.common.quotecache;

import com.carrotsearch.hppc.LongObjectHashMap;
import com.carrotsearch.hppc.LongObjectMap;
import com.calravik.core.LongCollectionUtil;
import com.calravik.core.LongHashMap;

import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.transformation.Transformation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;

/**
 * Last quotes cache.
 */
public class LastQuotesCacheImpl implements ILastQuotesCache {
    @Deprecated
    private LongHashMap<LastMMQuotesCacheImpl> lastQuoteCaches;
    
    private transient LongObjectMap<LastMMQuotesCacheImpl> lastMmQuoteCaches = new LongObjectHashMap<LastMMQuotesCacheImpl>();
    
    /**
     * Constructor.
     *
     * @param lastQuotesDataCollection  quotes data collection.
     * @param transformationSupplier    transformation supplier.
     * @param clientTierCache           client tier cache.
     * @param currencyPairsCache        currency pairs cache.
     */
    public LastQuotesCacheImpl(Collection<LastQuotesData> lastQuotesDataCollection, ASynchTransformationSupplier transformationSupplier,
                               IClientTierCache clientTierCache, ICurrencyPairsCache currencyPairsCache) {
        for (LastQuotesData lastQuotesData : lastQuotesDataCollection) {
            LastMMQuotesCacheImpl mmQuotesCache = new LastMMQuotesCacheImpl(lastQuotesData, transformationSupplier, clientTierCache, currencyPairsCache);
            // A later entry with the same market maker id replaces the earlier one.
            lastMmQuoteCaches.put(mmQuotesCache.getMarketMakerId(), mmQuotesCache);
        }
    }
    
    public boolean putMMQuote(IQuote mmQuote) {
        if (mmQuote == null) {
            return false;
        }
        boolean result = false;
        // The quote's dealing desk id serves as the key into the market maker map.
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(mmQuote.getDealingDeskId());
        // Only concrete Quote instances are passed on; any other IQuote, like a missing cache,
        // leaves the result false.
        if ((mmQuote instanceof Quote) && (cache != null)) {
            result = cache.updateMMQuote((Quote) mmQuote);
        }
        return result;
    }
    
    public void updateHighLowValues(long marketMakerId, long fxSessionId) {
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
        if (cache != null) {
            cache.updateHighLowValues(fxSessionId);
        }
    }
    
    public void updateTSet(long marketMakerId, long currencyPairId, long newTSetId, Transformation[] transformations) {
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
        if (cache != null) {
            cache.updateTransformationSet(currencyPairId, newTSetId, transformations);
        }
    }
    
    /** {@inheritDoc}. */
    @Override
    public IQuote getLastMMQuote(long marketMakerId, long currencyPairId) {
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
        if (cache != null) {
            return cache.getLastMMQuote(currencyPairId);
        }
        return null;
    }
    
    /** {@inheritDoc}. */
    @Override
    public IQuote getLastMTQuote(long marketMakerId, long marketTakerId, long currencyPairId) {
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
        if (cache != null) {
            // Checked only when assertions are enabled; the constructor keys each cache by its own
            // getMarketMakerId(), so the two agree for caches added there.
            assert cache.getMarketMakerId() == marketMakerId :
                    " LastMMQuotesCacheImpl has " + cache.getMarketMakerId() + " but must have " + marketMakerId;
            return cache.getLastMTQuote(marketTakerId, currencyPairId);
        }
        return null;
    }
    
    /** {@inheritDoc}. */
    @Override
    public ICTQuote getLastCTQuote(long marketMakerId, long clientTierId, long currencyPairId) {
        LastMMQuotesCacheImpl cache = getLastMMQuotesCache(marketMakerId);
        if (cache != null) {
            return cache.getLastCTQuote(clientTierId, currencyPairId);
        }
        return null;
    }
    
    /**
     * Returns null for an unknown id; every routing method above checks for that before
     * delegating.
     */
    public LastMMQuotesCacheImpl getLastMMQuotesCache(long marketMakerId) {
        return lastMmQuoteCaches.get(marketMakerId);
    }
    
    @Deprecated
    public Collection<LastMMQuotesCacheImpl> getAllQuoteCaches() {
        return LongCollectionUtil.wrap(lastMmQuoteCaches.values());
    }
    
    /**
     * Usually the deprecated field is filled from the live map only for defaultWriteObject and
     * then cleared, so the stream holds the old map form; otherwise a new-form Map is written
     * after the default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        //code for backward compatibility
        if (lastQuoteCaches == null) {
            lastQuoteCaches = LongCollectionUtil.oldLongHashMap(lastMmQuoteCaches);
            out.defaultWriteObject();
            lastQuoteCaches = null;
        } else {
            out.defaultWriteObject();
            out.writeObject(LongCollectionUtil.newHashMap(lastMmQuoteCaches));
        }
    }
    
    /**
     * A non-null deprecated field after defaultReadObject means the old form: the live map is
     * rebuilt from it and the field cleared; otherwise a Map from market maker id to cache must
     * follow in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        //code for backward compatibility
        if (lastQuoteCaches != null) {
            lastMmQuoteCaches = LongCollectionUtil.newOpenHashMap(lastQuoteCaches);
            lastQuoteCaches = null;
        } else {
            Map<Long, LastMMQuotesCacheImpl> map = (Map<Long, LastMMQuotesCacheImpl>) in.readObject();
            lastMmQuoteCaches = LongCollectionUtil.newOpenHashMap(map);
        }
    }
}
