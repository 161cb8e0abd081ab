/*
 * Exercises the transformation-set supplier's retries and cache through a subclass whose loads
 * fail a given number of times before returning an empty set for the requested id. The supplier is
 * seen to try a request up to three times, keep a loaded set per ddId and set id, and return null
 * without storing anything when every try fails.
 */
package fip.quotes.common.quotecache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ASynchTransformationSupplierTest {

    /** The caller's loader: fails the first {@code failures} loads of every key, then finds the set. */
    private static final class FlakyLoader extends ASynchTransformationSupplier {
        /**
         * Each load attempt appends "ddId/tsetId" in call order, so tests can count tries and see
         * which keys reached the loader.
         */
        final List<String> loads = new ArrayList<>();
        /**
         * This is one counter shared by all keys: every load decrements it, and a load fails while
         * its value before decrementing was positive.
         */
        int failures;

        FlakyLoader(int failures) {
            super(10);
            this.failures = failures;
        }

        @Override
        protected TSet loadTransformationSet(long ddId, long tsetId) throws Exception {
            loads.add(ddId + "/" + tsetId);
            // With failures = 1 the first load sees 1, throws, and leaves 0; the second sees 0 and
            // returns the set.
            if (failures-- > 0) {
                throw new java.rmi.RemoteException("server busy");
            }
            return new TSet(tsetId, 1L, new Transformation[0]);
        }
    }

    @Test
    @DisplayName("transformation-set loading with retries")
    void loadingWithRetries() {
        FlakyLoader loader = new FlakyLoader(1);
        TSet set = loader.getTransformationSet(2L, 5L);
        assertEquals(5L, set.getId());
        assertEquals(List.of("2/5", "2/5"), loader.loads, "loaded on the second try");
        // The same instance is returned and no load is logged, so the second call was served from
        // the supplier's store.
        assertSame(set, loader.getTransformationSet(2L, 5L), "then served from the cache");
        assertEquals(2, loader.loads.size());
    }

    @Test
    void setWhoseLoadsAllFailGivesNullAndIsTriedAgainLater() {
        FlakyLoader loader = new FlakyLoader(3);
        // With three failures queued, all three tries fail and the supplier returns null.
        assertNull(loader.getTransformationSet(2L, 5L));
        assertEquals(3, loader.loads.size(), "three tries");
        // The counter is now 0, so this new request succeeds on its first load; a fourth logged
        // load shows the null was not stored.
        assertEquals(5L, loader.getTransformationSet(2L, 5L).getId(), "the failure was not cached");
        assertEquals(4, loader.loads.size());
    }

    @Test
    void setsAreKeptPerDeskAndSetId() {
        FlakyLoader loader = new FlakyLoader(0);
        loader.getTransformationSet(2L, 5L);
        loader.getTransformationSet(3L, 5L);
        loader.getTransformationSet(2L, 6L);
        loader.getTransformationSet(2L, 5L);
        // The repeated (2, 5) request adds no load, while a change in either id loads again.
        assertEquals(List.of("2/5", "3/5", "2/6"), loader.loads);
    }
}
