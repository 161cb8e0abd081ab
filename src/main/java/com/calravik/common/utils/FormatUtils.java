package com.calravik.common.utils;

import java.math.BigDecimal;

/**
 * Plain-text forms of numbers for messages and logs.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * The value in plain notation with every significant digit of the double and no trailing
     * zeros: 1.0E7 gives "10000000", 1.5E-5 gives "0.000015", 2.0 gives "2". NaN and infinite
     * values print as {@link Double#toString(double)} does.
     */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == 0d) {
            return "0";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
