package fip.quotes.common.quotecache;

import fip.base.common.cp.CurrencyPair;
import fip.mmaker.common.cp.CurrencyPairCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mtmm.common.ct.ClientTier;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.Quote;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test fixture: the parts a caller of the quote caches hands in, and the library's real caches. */
public final class QuoteCaches {
    public static final long EURUSD = 1L, USDJPY = 2L;
    /** Client tiers of every market maker, and the takers in them. */
    public static final long TIER = 7L, TIER2 = 8L, TAKER = 100L, TAKER2 = 101L;

    private QuoteCaches() {
    }

    /** EUR/USD and USD/JPY for each market maker, in the library's CurrencyPairCache. */
    public static CurrencyPairCache currencyPairs(long... marketMakerIds) {
        List<IMMCurrencyPairsCache> caches = new ArrayList<>();
        for (long mm : marketMakerIds) {
            List<IMMCurrencyPair> pairs = new ArrayList<>();
            pairs.add(new MMCurrencyPair(new CurrencyPair(EURUSD, "EUR", "USD", 0.0001, 5, null, null, "FOREX"), mm, 1, 2, 100_000));
            pairs.add(new MMCurrencyPair(new CurrencyPair(USDJPY, "USD", "JPY", 0.01, 3, null, null, "FOREX"), mm, 2, 2, 100_000));
            caches.add(new MMCurrencyPairsCache(mm, pairs));
        }
        return new CurrencyPairCache(caches);
    }

    /** The caller's client tiers: TIER holds TAKER, TIER2 holds TAKER2, any other taker is in tier 0. */
    public static final class Tiers implements IClientTierCache, Serializable {
        private static final long serialVersionUID = 1L;

        public List<IClientTier> getClientTiersList(long marketMakerId) {
            return List.of(new ClientTier(TIER, marketMakerId, "gold", List.of(TAKER)),
                    new ClientTier(TIER2, marketMakerId, "silver", List.of(TAKER2)));
        }

        public long getClientTierId(long marketMakerId, long marketTakerId) {
            return marketTakerId == TAKER ? TIER : marketTakerId == TAKER2 ? TIER2 : 0L;
        }
    }

    /** The caller's loader of transformation sets; a set it does not hold fails to load. */
    public static final class Loader extends ASynchTransformationSupplier {
        public final Map<Long, TSet> sets = new HashMap<>();
        public int loads;

        public Loader() {
            super(10);
        }

        public Loader with(long tsetId, long cpId, Transformation... transformations) {
            sets.put(tsetId, new TSet(tsetId, cpId, transformations));
            return this;
        }

        @Override
        protected TSet loadTransformationSet(long ddId, long tsetId) throws Exception {
            loads++;
            TSet set = sets.get(tsetId);
            if (set == null) {
                throw new java.io.IOException("no set " + tsetId);
            }
            return set;
        }
    }

    /** Float transformation of a tier with shifts in pips of 0.0001. */
    public static Transformation flt(long tierId, long cpId, double bidShift, double askShift) {
        return Transformation.newOne(1L, 0L, cpId, tierId, Transformation.FLOAT_TRANSFORMATION, bidShift, askShift, 0, 0.0001);
    }

    public static Quote quote(long mm, long cpId, long tsetId, double bid, double ask, long timestamp) {
        return new Quote(timestamp, 0L, mm, cpId, tsetId, bid, ask, 1_000_000d, timestamp, 1L);
    }

    public static LastQuotesCacheImpl lastQuotes(Loader loader, long fxSessionId, long mm, Quote... quotes) {
        return new LastQuotesCacheImpl(List.of(new LastQuotesData(mm, fxSessionId, List.of(quotes))), loader,
                new Tiers(), currencyPairs(mm));
    }
}
