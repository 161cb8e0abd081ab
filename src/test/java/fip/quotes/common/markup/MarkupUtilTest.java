/*
 * Checks the static markup helpers and MarkupSet. The helpers choose between two set ids, convert
 * between price amounts and pips, and turn a set's markups into per-pair pip values. The
 * assertions also fix how a set stores its markups: they are keyed by pair id in ascending order,
 * a later markup of the same pair replaces an earlier one, and the returned map cannot be
 * modified.
 */
package fip.quotes.common.markup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class MarkupUtilTest {

    @Test
    @DisplayName("markups: set ids, pips and the markup set")
    void markups() {
        // The first id is used when it is not null, and the second is the fallback; with both null
        // the result is null.
        assertEquals(3L, MarkupUtil.getMarkupSetId(3L, 4L), "the user's set wins");
        assertEquals(4L, MarkupUtil.getMarkupSetId(null, 4L));
        assertNull(MarkupUtil.getMarkupSetId(null, null));
        // 2.5 pips at a pip of 0.0001 gives 2.5 × 0.0001 = 0.00025, and toPips reverses it.
        assertEquals(0.00025, MarkupUtil.fromPips(2.5, 0.0001), 1e-15);
        assertEquals(2.5, MarkupUtil.toPips(0.00025, 0.0001), 1e-12);

        MarkupSet set = new MarkupSet(3L, "retail", List.of(
                new Markup(2L, 0.0002, 0.0003, 0.0001, 0.0004, 0.0001),
                new Markup(1L, 0.02, 0.03, 0.01, 0.04, 0.01)));
        Map<Long, CurrencyPairMarkup> pips = MarkupUtil.convertToCurrencyPairMarkupMap(set);
        // For pair 2 the only value giving 3.0 pips at 0.0001 is 0.0003; for pair 1, 0.04 at 0.01
        // gives 4.0, so each pair is scaled by its own pip size.
        assertEquals(3.0, pips.get(2L).getAgentSellMarkup(), 1e-9);
        assertEquals(4.0, pips.get(1L).getBrokerSellMarkup(), 1e-9);
        // The markups went in as pair 2 then pair 1, so the ascending key order comes from the
        // set, not from the input.
        assertEquals(List.of(1L, 2L), List.copyOf(set.getMarkups().keySet()), "sorted by pair id");
        assertNull(set.getMarkup(9L));
    }

    @Test
    void pipRoundingKeepsOneDigitPastThePip() {
        // 2.53 pips is 0.000253, which keeps one digit past the pip (five decimals) and so becomes
        // 0.00025; 2.55 is 0.000255, which rounds half up to 0.00026.
        assertEquals(0.00025, MarkupUtil.fromPips(2.53, 0.0001), 1e-15);
        assertEquals(0.00026, MarkupUtil.fromPips(2.55, 0.0001), 1e-15, "half up");
        // 0.000255 / 0.0001 = 2.55 pips, which is rounded to one decimal as 2.6.
        assertEquals(2.6, MarkupUtil.toPips(0.000255, 0.0001), 1e-12);
    }

    @Test
    void missingSetGivesNoMarkups() {
        // The cast picks the MarkupSet overload over the one taking Guava's Optional, since a bare
        // null would match both.
        assertTrue(MarkupUtil.convertToCurrencyPairMarkupMap((MarkupSet) null).isEmpty());
        assertTrue(MarkupUtil.convertToCurrencyPairMarkupMap(Optional.<MarkupSet>absent()).isEmpty());
    }

    @Test
    void laterMarkupOfAPairReplacesTheEarlierAndTheSetIsFixed() {
        Markup first = new Markup(1L, 1, 1, 1, 1, 0.0001);
        Markup second = new Markup(1L, 2, 2, 2, 2, 0.0001);
        MarkupSet set = new MarkupSet(3L, "s", List.of(first, second));
        assertEquals(second, set.getMarkup(1L));
        assertThrows(UnsupportedOperationException.class, () -> set.getMarkups().put(5L, first));
    }
}
