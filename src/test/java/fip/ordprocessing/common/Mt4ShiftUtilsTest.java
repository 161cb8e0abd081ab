/*
 * Tests how applyShift spreads a signed pip shift between ask (first argument true) and bid, and
 * how revertShift undoes it. Zero shifts return the rate untouched, and other shifts round to the
 * pip. A result below zero throws IllegalStateException, while exactly zero is returned.
 */
package fip.ordprocessing.common;

import static fip.ordprocessing.common.Mt4ShiftUtils.applyShift;
import static fip.ordprocessing.common.Mt4ShiftUtils.revertShift;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class Mt4ShiftUtilsTest {

    @Test
    @DisplayName("MT4 shift")
    void mt4Shift() {
        // an odd shift of 3 pips: the ask takes 2, the bid 1
        assertEquals(1.1002, applyShift(true, 1.1000, 3, 0.0001));
        assertEquals(1.0999, applyShift(false, 1.1000, 3, 0.0001));
        // revertShift takes back each side's share: the ask loses its 2 pips and the bid regains
        // its 1, so both return to 1.1000.
        assertEquals(1.1000, revertShift(true, 1.1002, 3, 0.0001));
        assertEquals(1.1000, revertShift(false, 1.0999, 3, 0.0001));
    }

    @Test
    void negativeShiftNarrowsAndZeroShiftKeepsTheRateUnrounded() {
        // With pip 0.01 and shift -3, the ask drops 1 pip to 109.99 and the bid rises 2 pips to
        // 110.02, so the spread narrows; reverting the bid gives back 110.00.
        assertEquals(109.99, applyShift(true, 110.00, -3, 0.01));
        assertEquals(110.02, applyShift(false, 110.00, -3, 0.01));
        assertEquals(110.00, revertShift(false, 110.02, -3, 0.01));
        // A zero shift returns the rate as given, unrounded, in both directions.
        assertEquals(1.123456, applyShift(true, 1.123456, 0, 0.0001));
        assertEquals(1.123456, revertShift(false, 1.123456, 0, 0.0001));
        // A shift of 1 puts the single pip on the ask: 1.123456 + 0.0001 = 1.123556, rounded to
        // the pip as 1.1236.
        assertEquals(1.1236, applyShift(true, 1.123456, 1, 0.0001));
    }

    @Test
    void negativeResultRefused() {
        // With shift 4 the bid takes 2 pips: 0.0001 - 0.0002 is below zero and throws, and
        // reverting the ask (0.0001 - 2 pips) throws too.
        assertThrows(IllegalStateException.class, () -> applyShift(false, 0.0001, 4, 0.0001));
        assertThrows(IllegalStateException.class, () -> revertShift(true, 0.0001, 4, 0.0001));
        // 0.0002 - 2 pips lands exactly on zero, which is returned rather than refused.
        assertEquals(0.0, applyShift(false, 0.0002, 4, 0.0001));
    }
}
