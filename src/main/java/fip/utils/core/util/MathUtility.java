package fip.utils.core.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Rounding, scale and tolerant comparison helpers for rates and money amounts.
 * <p>
 * Rounding goes through {@link BigDecimal#valueOf(double)}, that is through the shortest decimal
 * form of the double, so a value such as 1.005 rounds half-up to 1.01 and not down because of its
 * binary representation. NaN and infinite values are returned unchanged by the rounding methods.
 */
public final class MathUtility {

    /**
     * Tolerance under which a double counts as zero, and the default tolerance of
     * {@link #compare(double, double)}.
     */
    public static final double EPSILON = 1e-9;

    /**
     * Coarser tolerance for values that only carry float precision (about seven significant
     * digits).
     */
    public static final double FLOAT_EPSILON = 1e-6;

    /**
     * Number of decimal places the legacy scheme keeps for an amount in any currency.
     */
    public static final int LEGACY_PRECISION = 8;

    /**
     * Precision of {@link #divide(BigDecimal, BigDecimal)}, whose exact result may not terminate.
     */
    private static final MathContext DIVISION_CONTEXT = MathContext.DECIMAL128;

    private MathUtility() {
    }

    /**
     * Rounds half-up (away from zero on a tie) to the given number of decimal places; a negative
     * precision rounds to tens, hundreds and so on.
     */
    public static double roundDouble(double value, int precision) {
        return round(value, precision, RoundingMode.HALF_UP);
    }

    /**
     * Rounds half-up to the scale of the pip price: 1.234567 with pip 0.0001 gives 1.2346.
     */
    public static double roundDouble(double value, double pipPrice) {
        return roundDouble(value, getScale(pipPrice));
    }

    /**
     * Rounds half-up to the scale of the pip price plus extra digits: 0.000253 with pip 0.0001 and
     * one extra digit gives 0.00025.
     */
    public static double roundDouble(double value, double pipPrice, int extraDigits) {
        return roundDouble(value, getScale(pipPrice) + extraDigits);
    }

    /**
     * Rounds towards negative infinity to the given number of decimal places.
     */
    public static double roundDoubleDown(double value, int precision) {
        return round(value, precision, RoundingMode.FLOOR);
    }

    /**
     * Rounds towards positive infinity to the given number of decimal places.
     */
    public static double roundDoubleUp(double value, int precision) {
        return round(value, precision, RoundingMode.CEILING);
    }

    private static double round(double value, int precision, RoundingMode roundingMode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(precision, roundingMode).doubleValue();
    }

    /**
     * Number of decimal places of the value without trailing zeros: 4 for 0.0001, 2 for 0.25, 0
     * for 1 and -1 for 10. Zero, NaN and infinite values have scale 0.
     */
    public static int getScale(double value) {
        if (value == 0d || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().scale();
    }

    /**
     * Number of decimal places kept for an amount in the given currency under the legacy scheme,
     * which keeps {@link #LEGACY_PRECISION} places for every currency.
     */
    public static int legacyPrecision(String currencyId) {
        return LEGACY_PRECISION;
    }

    /**
     * Rounds an amount half-up to the legacy precision of its currency.
     */
    public static double legacyRounding(double value, String currencyId) {
        return roundDouble(value, legacyPrecision(currencyId));
    }

    /**
     * The amount as a BigDecimal with the legacy precision of its currency as scale, rounded
     * half-up. The value must be finite.
     */
    public static BigDecimal toLegacyBigDecimal(double value, String currencyId) {
        return toBigDecimal(value).setScale(legacyPrecision(currencyId), RoundingMode.HALF_UP);
    }

    /**
     * The amount as a BigDecimal with the legacy precision as scale, rounded half-up. The value
     * must be finite.
     */
    public static BigDecimal toLegacyBigDecimal(double value) {
        return toBigDecimal(value).setScale(LEGACY_PRECISION, RoundingMode.HALF_UP);
    }

    /**
     * The shortest decimal form of the double as a BigDecimal: 0.1 gives 0.1, not the exact binary
     * expansion. The value must be finite.
     */
    public static BigDecimal toBigDecimal(double value) {
        return BigDecimal.valueOf(value);
    }

    public static double pow(double base, int exponent) {
        return Math.pow(base, exponent);
    }

    /**
     * Exact product.
     */
    public static BigDecimal multiply(BigDecimal multiplicand, BigDecimal multiplier) {
        return multiplicand.multiply(multiplier);
    }

    /**
     * Quotient rounded half-even to 34 significant digits; a zero divisor throws
     * ArithmeticException.
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        return dividend.divide(divisor, DIVISION_CONTEXT);
    }

    /**
     * True when the value lies within {@link #EPSILON} of zero.
     */
    public static boolean isEqualZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * True when the value lies within {@link #FLOAT_EPSILON} of zero.
     */
    public static boolean isEqualFloatZero(double value) {
        return Math.abs(value) < FLOAT_EPSILON;
    }

    /**
     * True when one value is positive and the other negative; zero has no sign.
     */
    public static boolean isDifferentSign(double first, double second) {
        return (first > 0d && second < 0d) || (first < 0d && second > 0d);
    }

    /**
     * Compares with the tolerance {@link #EPSILON}.
     */
    public static int compare(double first, double second) {
        return compare(first, second, EPSILON);
    }

    /**
     * Returns 0 when the values differ by at most the tolerance, otherwise -1 or 1 as
     * {@link Double#compare(double, double)} orders them.
     */
    public static int compare(double first, double second, double epsilon) {
        if (Math.abs(first - second) <= epsilon) {
            return 0;
        }
        return Double.compare(first, second) < 0 ? -1 : 1;
    }

    /**
     * Half of the value rounded towards positive infinity: 3 gives 2 and -3 gives -1. Together
     * with {@link #divideBy2AndRoundDown(int)} it adds up to the value.
     */
    public static int divideBy2AndRoundUp(int value) {
        return -Math.floorDiv(-value, 2);
    }

    /**
     * Half of the value rounded towards negative infinity: 3 gives 1 and -3 gives -2.
     */
    public static int divideBy2AndRoundDown(int value) {
        return Math.floorDiv(value, 2);
    }
}
