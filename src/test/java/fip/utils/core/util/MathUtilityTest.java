/*
 * Covers MathUtility's rounding, pip scale, tolerant comparison, halving and BigDecimal helpers.
 * Rounding follows the decimal form of the double, so 1.005 rounds to 1.01 even though its binary
 * value is slightly below that.
 */
package fip.utils.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class MathUtilityTest {

    @Test
    void roundingFollowsTheDecimalForm() {
        assertEquals(1.01, MathUtility.roundDouble(1.005, 2));
        // A half rounds away from zero, so −2.5 becomes −3. Negative digits round to tens or
        // hundreds: 1234.5 at −2 gives 1200.
        assertEquals(-3d, MathUtility.roundDouble(-2.5, 0));
        assertEquals(1200d, MathUtility.roundDouble(1234.5, -2));
        assertEquals(1.2346, MathUtility.roundDouble(1.234567, 0.0001));
        // A third argument of 1 keeps one digit past the step: 0.000253 gives 0.00025 instead of
        // 0.0003.
        assertEquals(0.00025, MathUtility.roundDouble(0.000253, 0.0001, 1));
        // roundDoubleDown moves toward negative infinity, so −1.231 becomes −1.24 rather than
        // −1.23.
        assertEquals(-1.24, MathUtility.roundDoubleDown(-1.231, 2));
        assertEquals(1.24, MathUtility.roundDoubleUp(1.231, 2));
        assertEquals(Double.NaN, MathUtility.roundDouble(Double.NaN, 2));
        // Legacy rounding gives eight decimals, shown here for USD and EUR.
        assertEquals(0.33333333, MathUtility.legacyRounding(1 / 3d, "USD"));
        assertEquals(new BigDecimal("0.10000000"), MathUtility.toLegacyBigDecimal(0.1, "EUR"));
    }

    @Test
    void scaleOfPips() {
        // The scale is the pip's count of decimals. A pip of 10 gives −1, and 0 gives 0.
        assertEquals(4, MathUtility.getScale(0.0001));
        assertEquals(2, MathUtility.getScale(0.25));
        assertEquals(0, MathUtility.getScale(1));
        assertEquals(-1, MathUtility.getScale(10));
        assertEquals(0, MathUtility.getScale(0));
    }

    @Test
    void tolerantComparisonsAndHalves() {
        // Differences of 1e-10 compare as equal by default. The three-argument form takes its own
        // tolerance, so 0.1 is unequal at 0.01 but equal at 0.2.
        assertEquals(0, MathUtility.compare(1.0, 1.0 + 1e-10));
        assertEquals(-1, MathUtility.compare(1.0, 1.1));
        assertEquals(1, MathUtility.compare(1.1, 1.0, 0.01));
        assertEquals(0, MathUtility.compare(1.1, 1.0, 0.2));
        assertTrue(MathUtility.isEqualZero(-1e-10));
        assertFalse(MathUtility.isEqualZero(1e-8));
        // The float-zero test is looser than isEqualZero, which already rejects 1e-8.
        assertTrue(MathUtility.isEqualFloatZero(5e-7));
        assertTrue(MathUtility.isDifferentSign(-1, 2));
        // Zero has no sign, so it never differs in sign from another value.
        assertFalse(MathUtility.isDifferentSign(0, -2));
        // Rounding up goes toward positive infinity (−3 gives −1); rounding down goes toward
        // negative infinity (−3 gives −2).
        assertEquals(2, MathUtility.divideBy2AndRoundUp(3));
        assertEquals(-1, MathUtility.divideBy2AndRoundUp(-3));
        assertEquals(1, MathUtility.divideBy2AndRoundDown(3));
        assertEquals(-2, MathUtility.divideBy2AndRoundDown(-3));
        // The quotient carries 34 significant digits, the DECIMAL128 precision.
        assertEquals(new BigDecimal("0.3333333333333333333333333333333333"),
                MathUtility.divide(BigDecimal.ONE, new BigDecimal(3)));
    }
}
