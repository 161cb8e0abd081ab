/*
 * Tests the chained builder ChangePositionRates. Each rate keeps one command whose getNewValue
 * maps the position's current value to an Optional: the current value if untouched, the set value,
 * or empty after a reset.
 */
package fip.ordprocessing.common.rdeal;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ChangePositionRatesTest {

    @Test
    void lastCallForEachRateWins() {
        // The last set or reset of a rate decides: take profit ends reset, stop loss set to 1.1,
        // trailing value reset.
        ChangePositionRates rates = new ChangePositionRates(6L).setTakeProfit(1.3).resetTakeProfit().resetStopLoss()
                .setStopLoss(1.1).setTrailingValue(20).resetTrailingValue();
        assertEquals(Optional.empty(), rates.getTakeProfit().getNewValue(1.2));
        assertEquals(Optional.of(1.1), rates.getStopLoss().getNewValue(1.0));
        assertEquals(Optional.empty(), rates.getTrailingValue().getNewValue(10));
        ChangePositionRates untouched = new ChangePositionRates(6L);
        assertEquals(Optional.of(1.2), untouched.getTakeProfit().getNewValue(1.2));
        // Two instances for the same position 6 get different command ids.
        assertNotEquals(rates.getCommandId(), untouched.getCommandId());
        // A stop loss of 0 is refused, and the rate stays untouched.
        assertThrows(IllegalArgumentException.class, () -> untouched.setStopLoss(0));
        assertEquals(Optional.of(1.0), untouched.getStopLoss().getNewValue(1.0));
    }
}
