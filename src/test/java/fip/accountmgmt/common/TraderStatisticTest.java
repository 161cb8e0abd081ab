/*
 * Tests TraderStatistic.Builder, which collects one AccountStatistic.Builder per account id and
 * builds a TraderStatistic whose leader carries the trader's id and whose account map keeps the
 * order the accounts were added in.
 */
package fip.accountmgmt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class TraderStatisticTest {

    @Test
    @DisplayName("leader statistics")
    void leaderStatistics() {
        TraderStatistic.Builder builder = new TraderStatistic.Builder("Ann", 3, 30, 0.25, "ann@x.test", true, true);
        AccountStatistic.Builder first = builder.getOrCreate(31);
        // getOrCreate makes a builder on the first use of an account id and returns that same
        // instance afterwards.
        assertSame(first, builder.getOrCreate(31));
        builder.add(new AccountStatistic.Builder(30));

        TraderStatistic statistic = builder.build();
        assertEquals(3, statistic.getRtId());
        assertEquals(3, statistic.getLeader().getRtId());
        assertEquals(0.25, statistic.getRoi());
        // Keys come back in insertion order, 31 before 30, not sorted.
        assertEquals(List.of(31L, 30L), List.copyOf(statistic.getAccountStatistics().keySet()));
        assertEquals(30, statistic.getAccountStatistics().get(30L).getAccountId());
        assertEquals(2, statistic.getStatistics().size());
    }

    @Test
    void addReplacesTheBuilderOfTheSameAccount() {
        TraderStatistic.Builder builder = new TraderStatistic.Builder("Ann", 3, 30, 0, "ann@x.test", false, true);
        AccountStatistic.Builder created = builder.getOrCreate(31);
        AccountStatistic.Builder replacement = new AccountStatistic.Builder(31);
        // add puts the given builder under its account id, replacing the one getOrCreate made, so
        // only one entry stays.
        builder.add(replacement);
        assertSame(replacement, builder.getOrCreate(31));
        assertNotSame(created, builder.getOrCreate(31));
        assertEquals(1, builder.build().getAccountStatistics().size());
        // A builder with no accounts builds an empty account map rather than failing.
        assertTrue(new TraderStatistic.Builder("Bob", 4, 40, 0, null, false, false).build().getAccountStatistics().isEmpty());
    }

    @Test
    void statisticsAreCopiedAndRequireALeader() {
        TraderStatistic statistic = new TraderStatistic.Builder("Ann", 3, 30, 0, "a", false, true).build();
        Map<Long, AccountStatistic> none = Map.of();
        // The constructor rejects a null leader and a null account map with a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new TraderStatistic(null, 0, none));
        assertThrows(NullPointerException.class, () -> new TraderStatistic(statistic.getLeader(), 0, null));
        // The built account map is read-only; a put throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> statistic.getAccountStatistics().put(1L, null));
    }
}
