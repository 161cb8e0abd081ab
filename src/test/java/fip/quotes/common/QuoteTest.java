/*
 * Tests how Quote picks the ask for a buy (positive amount) and the bid for a sell (negative
 * amount), returning 0.0 for a zero amount. getBestRate and getWorseRate compare the quote's own
 * side with a given rate, and the two-rate getBestRate chooses by side. Negative bid or ask are
 * refused by the constructor and by the copy constructor.
 */
package fip.quotes.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class QuoteTest {

    private static Quote quote(double bid, double ask) {
        return new Quote(1L, 2L, 3L, bid, ask, 1_000_000d, 1_000L, 4L);
    }

    @Test
    @DisplayName("quote rates")
    void quoteRates() {
        Quote q = quote(1.1000, 1.1002);
        assertEquals(1.1002, q.getRate(100), "buy at ask");
        assertEquals(1.1000, q.getRate(-100), "sell at bid");
        assertEquals(0.0, q.getRate(0));
        // The average rate is the mid, (1.1000 + 1.1002) / 2.
        assertEquals(1.1001, q.getAverageRate(), 1e-12);
        // For a buy the best is the lower of the ask and 1.1001, and the worse is the ask.
        assertEquals(1.1001, q.getBestRate(100, 1.1001));
        assertEquals(1.1002, q.getWorseRate(100, 1.1001));
        // For a sell the best is the higher of the bid and 1.0999, and the worse is 1.0999.
        assertEquals(1.1000, q.getBestRate(-100, 1.0999));
        assertEquals(1.0999, q.getWorseRate(-100, 1.0999));
    }

    @Test
    void bestOfTwoRatesFollowsTheSide() {
        Quote q = quote(1.1, 1.2);
        assertEquals(1.3, q.getBestRate(5, 1.3, 1.4), "a buyer pays the lower rate");
        assertEquals(1.4, q.getBestRate(-5, 1.3, 1.4), "a seller gets the higher rate");
    }

    @Test
    void negativeRatesAreRefusedAlsoWhenCopied() {
        assertThrows(IllegalArgumentException.class, () -> quote(-0.1, 1.0));
        assertThrows(IllegalArgumentException.class, () -> quote(1.0, -0.1));
        // Zero rates are allowed, so a buy then returns 0.0.
        Quote zero = quote(0.0, 0.0);
        assertEquals(0.0, zero.getRate(1));
        assertThrows(IllegalArgumentException.class, () -> new Quote(zero, 1.0, -1.0));
    }
}
