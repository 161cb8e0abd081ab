package fip.quotes.common.quotecache;

import com.google.common.base.Preconditions;

import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Last quotes of one market maker.
 * <p>
 * Keeps the last market maker quote of every currency pair and, derived from it through the
 * transformation set of the pair, the quote of every client tier with the tier's high and low bid
 * of the current forex session. A market taker sees the quote of its client tier. A client tier
 * without a transformation gets the market maker rates unchanged.
 * <p>
 * Currency pairs and client tiers are fixed on construction (see {@link IndexToIdMapper}); quotes
 * and transformations of others are ignored. Writers are serialized on this object; readers take
 * immutable per-pair snapshots without locking.
 */
public class LastMMQuotesCacheImpl implements ILastMMQuotesCache {
    private static final long serialVersionUID = 3140263702458815577L;
    private static final Logger logger = LoggerFactory.getLogger(LastMMQuotesCacheImpl.class);

    private final long marketMakerId;
    private final IndexToIdMapper indexToIdMapper;
    /**
     * Client tier id by client tier index.
     */
    private final long[] clientTierIds;
    /**
     * Travels with the cache: market taker quotes are looked up through it wherever the cache is
     * read.
     */
    private final IClientTierCache clientTierCache;
    /**
     * Loads the transformation set a quote names; null after deserialization, where transformation
     * sets come only through {@link #updateTransformationSet}.
     */
    private final transient ASynchTransformationSupplier transformationSupplier;
    /**
     * Forex session the high/low values belong to; guarded by this.
     */
    private long fxSessionId;
    /**
     * Snapshot by currency pair index; null until a quote or a transformation set of the pair
     * comes.
     */
    private final AtomicReferenceArray<CpQuotes> cpQuotes;

    /**
     * @param lastQuotesData         market maker id, forex session and starting quotes
     * @param transformationSupplier loads the transformation sets that quotes name
     * @param clientTierCache        client tiers of the market maker and the tier of each market taker
     * @param currencyPairsCache     currency pairs of the market maker
     */
    public LastMMQuotesCacheImpl(LastQuotesData lastQuotesData, ASynchTransformationSupplier transformationSupplier,
                                 IClientTierCache clientTierCache, ICurrencyPairsCache currencyPairsCache) {
        this.marketMakerId = lastQuotesData.getMarketMakerId();
        this.transformationSupplier = transformationSupplier;
        this.clientTierCache = Preconditions.checkNotNull(clientTierCache, "clientTierCache");
        this.indexToIdMapper = new IndexToIdMapper(currencyPairsCache.getCurrencyPairsList(marketMakerId),
                clientTierCache.getClientTiersList(marketMakerId));
        this.fxSessionId = lastQuotesData.getFxSessionId();

        long[] tierIds = indexToIdMapper.getClientTierArray();
        int tierSlots = 0;
        for (long tierId : tierIds) {
            tierSlots = Math.max(tierSlots, indexToIdMapper.clientTierIndex(tierId) + 1);
        }
        this.clientTierIds = new long[tierSlots];
        for (long tierId : tierIds) {
            clientTierIds[indexToIdMapper.clientTierIndex(tierId)] = tierId;
        }

        int cpSlots = 0;
        for (long cpId : indexToIdMapper.getCurrencyPairIdArray()) {
            cpSlots = Math.max(cpSlots, indexToIdMapper.currencyPairIndex(cpId) + 1);
        }
        this.cpQuotes = new AtomicReferenceArray<CpQuotes>(cpSlots);

        for (Quote quote : lastQuotesData.getLastQuotes()) {
            putQuote(quote);
        }
    }

    @Override
    public long getMarketMakerId() {
        return marketMakerId;
    }

    /**
     * Stores the quote as the last one of its currency pair and recomputes the client tier quotes.
     * A quote naming another transformation set than the current one of the pair switches the pair
     * to that set; if the set cannot be loaded, the current transformations stay. A set id of 0
     * names no set.
     *
     * @return false when the currency pair is unknown, the quote is older than the last one or
     * equals it
     */
    public boolean updateMMQuote(Quote quote) {
        return putQuote(quote);
    }

    /**
     * Starts the high/low values of a new forex session at the current client tier bids; does
     * nothing if the session is the current one.
     */
    public synchronized void updateHighLowValues(long fxSessionId) {
        if (this.fxSessionId == fxSessionId) {
            return;
        }
        this.fxSessionId = fxSessionId;
        for (int cpIndex = 0; cpIndex < cpQuotes.length(); cpIndex++) {
            CpQuotes current = cpQuotes.get(cpIndex);
            if (current != null && current.mmQuote != null) {
                cpQuotes.set(cpIndex, derive(current.mmQuote, current.transformationSetId, current.transformations, null));
            }
        }
    }

    /**
     * Switches the currency pair to the transformation set and recomputes its client tier quotes
     * from the last market maker quote; the high/low values go on.
     *
     * @param currencyPairId      currency pair id
     * @param transformationSetId id of the new transformation set
     * @param transformations     transformations of the set, one per client tier
     */
    public void updateTransformationSet(long currencyPairId, long transformationSetId, Transformation[] transformations) {
        Preconditions.checkNotNull(transformations, "transformations");
        int cpIndex = currencyPairIndex(currencyPairId);
        if (cpIndex == IndexToIdMapper.UNKNOWN_INDEX) {
            logger.debug("mmId={}: transformation set {} of unknown currency pair {} ignored",
                    marketMakerId, transformationSetId, currencyPairId);
            return;
        }
        Transformation[] byTier = byClientTierIndex(currencyPairId, transformations);
        synchronized (this) {
            CpQuotes current = cpQuotes.get(cpIndex);
            if (current == null || current.mmQuote == null) {
                cpQuotes.set(cpIndex, new CpQuotes(null, transformationSetId, byTier, new CTQuote[clientTierIds.length]));
            } else {
                cpQuotes.set(cpIndex, derive(current.mmQuote, transformationSetId, byTier, current));
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public IQuote getLastMMQuote(long currencyPairId) {
        CpQuotes current = getCpQuotes(currencyPairId);
        return current == null ? null : current.mmQuote;
    }

    /** {@inheritDoc} */
    @Override
    public IQuote getLastMTQuote(long marketTakerId, long currencyPairId) {
        return getLastCTQuote(clientTierCache.getClientTierId(marketMakerId, marketTakerId), currencyPairId);
    }

    /** {@inheritDoc} */
    @Override
    public ICTQuote getLastCTQuote(long clientTierId, long currencyPairId) {
        CpQuotes current = getCpQuotes(currencyPairId);
        if (current == null) {
            return null;
        }
        int tierIndex = clientTierIndex(clientTierId);
        return tierIndex == IndexToIdMapper.UNKNOWN_INDEX ? null : current.ctQuotes[tierIndex];
    }

    private boolean putQuote(Quote quote) {
        Preconditions.checkNotNull(quote, "quote");
        int cpIndex = currencyPairIndex(quote.getCurrencyPairId());
        if (cpIndex == IndexToIdMapper.UNKNOWN_INDEX) {
            logger.debug("mmId={}: quote of unknown currency pair ignored: {}", marketMakerId, quote);
            return false;
        }
        // The set is loaded before taking the lock, since loading may wait for a remote call.
        Transformation[] loaded = null;
        long tsetId = quote.getTransformationSetId();
        CpQuotes before = cpQuotes.get(cpIndex);
        if (tsetId != 0L && (before == null || before.transformationSetId != tsetId) && transformationSupplier != null) {
            TSet tset = transformationSupplier.getTransformationSet(quote.getDealingDeskId(), tsetId);
            if (tset != null) {
                loaded = byClientTierIndex(quote.getCurrencyPairId(), tset.getTransformations());
            } else {
                logger.warn("mmId={}: can't load transformation set {} of dealing desk {}, current transformations kept",
                        marketMakerId, tsetId, quote.getDealingDeskId());
            }
        }
        synchronized (this) {
            CpQuotes current = cpQuotes.get(cpIndex);
            if (current != null && current.mmQuote != null) {
                if (quote.getTimestamp() < current.mmQuote.getTimestamp() || quote.equals(current.mmQuote)) {
                    return false;
                }
            }
            if (loaded != null) {
                cpQuotes.set(cpIndex, derive(quote, tsetId, loaded, current));
            } else if (current != null) {
                cpQuotes.set(cpIndex, derive(quote, current.transformationSetId, current.transformations, current));
            } else {
                cpQuotes.set(cpIndex, derive(quote, 0L, new Transformation[clientTierIds.length], null));
            }
        }
        return true;
    }

    /**
     * Builds the snapshot of a currency pair; the high/low values go on from the previous snapshot,
     * or start at the new bids without one.
     */
    private CpQuotes derive(Quote mmQuote, long transformationSetId, Transformation[] transformations,
                            CpQuotes previous) {
        CTQuote[] ctQuotes = new CTQuote[clientTierIds.length];
        for (int tierIndex = 0; tierIndex < ctQuotes.length; tierIndex++) {
            Transformation transformation = transformations[tierIndex];
            double[] bidAsk = transformation == null
                    ? new double[]{mmQuote.getBid(), mmQuote.getAsk()}
                    : transformation.getTransformedBidAsk(mmQuote.getBid(), mmQuote.getAsk());
            CTQuote previousQuote = previous == null ? null : previous.ctQuotes[tierIndex];
            double high = previousQuote == null ? bidAsk[0] : Math.max(previousQuote.getHigh(), bidAsk[0]);
            double low = previousQuote == null ? bidAsk[0] : Math.min(previousQuote.getLow(), bidAsk[0]);
            try {
                ctQuotes[tierIndex] = new CTQuote(mmQuote, bidAsk[0], bidAsk[1], transformationSetId,
                        clientTierIds[tierIndex], high, low);
            } catch (IllegalArgumentException e) {
                // A transformation that drives a rate below zero leaves the tier without a quote.
                logger.warn("mmId={}, ctId={}: wrong transformed quote of {} by {}: {}", marketMakerId,
                        clientTierIds[tierIndex], mmQuote, transformation, e.getMessage());
            }
        }
        return new CpQuotes(mmQuote, transformationSetId, transformations, ctQuotes);
    }

    /**
     * Orders the transformations by client tier index; transformations of other currency pairs or
     * of unknown client tiers are left out.
     */
    private Transformation[] byClientTierIndex(long currencyPairId, Transformation[] transformations) {
        Transformation[] result = new Transformation[clientTierIds.length];
        for (Transformation transformation : transformations) {
            if (transformation == null || transformation.getCurrencyPairId() != currencyPairId) {
                continue;
            }
            int tierIndex = clientTierIndex(transformation.getClientTierId());
            if (tierIndex == IndexToIdMapper.UNKNOWN_INDEX) {
                logger.debug("mmId={}: transformation of unknown client tier ignored: {}", marketMakerId, transformation);
                continue;
            }
            result[tierIndex] = transformation;
        }
        return result;
    }

    private CpQuotes getCpQuotes(long currencyPairId) {
        int cpIndex = currencyPairIndex(currencyPairId);
        return cpIndex == IndexToIdMapper.UNKNOWN_INDEX ? null : cpQuotes.get(cpIndex);
    }

    private int currencyPairIndex(long currencyPairId) {
        try {
            return indexToIdMapper.currencyPairIndex(currencyPairId);
        } catch (NoSuchElementException e) {
            return IndexToIdMapper.UNKNOWN_INDEX;
        }
    }

    private int clientTierIndex(long clientTierId) {
        try {
            return indexToIdMapper.clientTierIndex(clientTierId);
        } catch (NoSuchElementException e) {
            return IndexToIdMapper.UNKNOWN_INDEX;
        }
    }

    @Override
    public String toString() {
        return "LastMMQuotesCacheImpl{" +
                "marketMakerId=" + marketMakerId +
                ", currencyPairs=" + indexToIdMapper.currencyPairsCount() +
                ", clientTiers=" + indexToIdMapper.clientTiersCount() +
                '}';
    }

    /**
     * Immutable state of one currency pair; the arrays are indexed by client tier index and are
     * never changed once the snapshot is published.
     */
    private static final class CpQuotes implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when only a transformation set has come so far.
         */
        private final Quote mmQuote;
        private final long transformationSetId;
        private final Transformation[] transformations;
        private final CTQuote[] ctQuotes;

        private CpQuotes(Quote mmQuote, long transformationSetId, Transformation[] transformations, CTQuote[] ctQuotes) {
            this.mmQuote = mmQuote;
            this.transformationSetId = transformationSetId;
            this.transformations = transformations;
            this.ctQuotes = ctQuotes;
        }
    }

    /**
     * Market maker quote with the rates of a client tier and the id of the transformation set that
     * gave them (0 when none).
     */
    private static final class CTQuote extends Quote implements ICTQuote {
        private static final long serialVersionUID = 1L;

        private final long clientTierId;
        private final double high;
        private final double low;

        private CTQuote(Quote mmQuote, double bid, double ask, long transformationSetId, long clientTierId,
                        double high, double low) {
            super(mmQuote, bid, ask);
            this.transformationSetId = transformationSetId;
            this.clientTierId = clientTierId;
            this.high = high;
            this.low = low;
        }

        @Override
        public long getClientTierId() {
            return clientTierId;
        }

        @Override
        public double getHigh() {
            return high;
        }

        @Override
        public double getLow() {
            return low;
        }

        @Override
        public String toString() {
            return "CTQuote{" +
                    "clientTierId=" + clientTierId +
                    ", high=" + high +
                    ", low=" + low +
                    ", " + super.toString() +
                    '}';
        }
    }
}
