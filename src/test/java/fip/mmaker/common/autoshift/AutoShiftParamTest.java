/*
 * Checks AutoShiftParam's two constructors: the one that takes a shifted-pips value marks the
 * parameters as server-side, and reports a reset as necessary when that value is not zero. The one
 * without it leaves no shifted value to read. Both constructors refuse a fourth argument above the
 * fifth.
 */
package fip.mmaker.common.autoshift;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class AutoShiftParamTest {

    @Test
    @DisplayName("auto-shift parameters")
    void autoShiftParameters() {
        AutoShiftParam shifted = new AutoShiftParam(1, 2, true, 5, 10, 1.5, -0.5);
        // A shift of -0.5 calls for a reset, and 0 does not.
        assertTrue(shifted.isResetNecessary());
        assertEquals(-0.5, shifted.getAutoShiftPipsShifted());
        assertFalse(new AutoShiftParam(1, 2, true, 5, 10, 1.5, 0).isResetNecessary());
    }

    @Test
    void yBelowXRefused() {
        // Equal thresholds are accepted; 6 above 5 is refused by both constructors.
        assertEquals(5, new AutoShiftParam(1, 2, true, 5, 5, 1.5, 1).getAutoShiftThresholdY());
        assertEquals(5, new AutoShiftParam(1, 2, true, 5, 5, 1.5).getAutoShiftThresholdX());
        assertThrows(IllegalArgumentException.class, () -> new AutoShiftParam(1, 2, true, 6, 5, 1.5, 0));
        assertThrows(IllegalArgumentException.class, () -> new AutoShiftParam(1, 2, true, 6, 5, 1.5));
    }

    @Test
    void withoutShiftedValue() {
        // Without a shifted value the parameters are client-side and never need a reset, and
        // reading the shift throws.
        AutoShiftParam client = new AutoShiftParam(1, 2, false, 0, 3, 1.5);
        assertFalse(client.isServerSideParams());
        assertFalse(client.isResetNecessary());
        assertThrows(UnsupportedOperationException.class, client::getAutoShiftPipsShifted);
        // Passing a shifted value, even 0, is what makes them server-side; the third argument
        // plays no part.
        assertTrue(new AutoShiftParam(1, 2, false, 0, 3, 1.5, 0).isServerSideParams());
    }
}
