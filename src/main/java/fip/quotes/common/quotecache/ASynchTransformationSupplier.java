/*
 * Supplies transformation sets, keyed by dealing desk id and set id, through a bounded Guava
 * LoadingCache whose loader calls the subclass's loadTransformationSet. On a miss the load is
 * tried up to three times before it fails. getTransformationSet then returns null instead of
 * throwing. Guava does not cache failed loads, so the next call for that key tries again.
 */
package fip.quotes.common.quotecache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import fip.quotes.common.transformation.TSet;

import java.util.concurrent.ExecutionException;

public abstract class ASynchTransformationSupplier {
    private static final int LOAD_TSET_TRIES = 3;

    private final LoadingCache<DdTSetId, TSet> ddIdTsetId2Tset;

    public ASynchTransformationSupplier(int maximumCachedTSets) {
        this.ddIdTsetId2Tset = createCache(maximumCachedTSets);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialised.
     */
    protected LoadingCache<DdTSetId, TSet> createCache(int maximumCachedTSets) {
        return CacheBuilder.newBuilder()
                .maximumSize(maximumCachedTSets)
                .concurrencyLevel(Integer.getInteger("fip.ddIdTsetId2Tset", 16))
                .build(new CacheLoader<DdTSetId, TSet>() {
                    @Override
                    public TSet load(DdTSetId ddIdTsetId) throws Exception {
                        Exception lastException = null;
                        // Attempts follow one another with no pause, and only the last attempt's
                        // exception is kept as the cause.
                        for (int i = 0; i < LOAD_TSET_TRIES; i++) {
                            try {
                                return loadTransformationSet(ddIdTsetId.ddId, ddIdTsetId.tsetId);
                            } catch (Exception e) {
                                lastException = e;
                            }
                        }
                        throw new IllegalStateException("Can't find transformation set by key " + ddIdTsetId, lastException);
                    }
                });
    }

    public TSet getTransformationSet(long dealingDeskId, long transformationSetId) {
        try {
            return ddIdTsetId2Tset.get(new DdTSetId(dealingDeskId, transformationSetId));
        } catch (ExecutionException | UncheckedExecutionException e) {
            return null;
        }
    }

    protected abstract TSet loadTransformationSet(long ddId, long tsetId) throws Exception;

    private static class DdTSetId {
        private final long ddId;
        private final long tsetId;

        private DdTSetId(long ddId, long tsetId) {
            this.ddId = ddId;
            this.tsetId = tsetId;
        }

        @Override
        public String toString() {
            return "DdTSetId{" + "ddId=" + ddId + ", tsetId=" + tsetId + '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DdTSetId)) return false;

            DdTSetId other = (DdTSetId) o;

            if (ddId != other.ddId) return false;
            if (tsetId != other.tsetId) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Folds each long into an int the way Long.hashCode does and combines the two with 31;
            // ddId=1, tsetId=2 gives 31*1+2 = 33.
            int result = (int) (ddId ^ (ddId >>> 32));
            result = 31 * result + (int) (tsetId ^ (tsetId >>> 32));
            return result;
        }
    }
}
