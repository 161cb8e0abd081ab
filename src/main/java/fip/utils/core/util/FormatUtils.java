package fip.utils.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;

/**
 * Plain-text forms of rates, amounts and timestamps for messages and logs.
 */
public final class FormatUtils {

    /** Decimal places a formatted price keeps at most. */
    private static final int PRICE_DIGITS = 10;
    /** Decimal places a formatted amount keeps at most. */
    private static final int AMOUNT_DIGITS = 8;

    private FormatUtils() {
    }

    /**
     * Price in plain notation, rounded half-up to at most 10 decimals and without trailing zeros:
     * 1.2345 gives "1.2345", 0.00001 gives "0.00001". NaN and infinite values print as
     * {@link Double#toString(double)} does.
     */
    public static String formatPrice(double price) {
        return format(price, PRICE_DIGITS);
    }

    /**
     * Amount in plain notation, rounded half-up to at most 8 decimals and without trailing zeros:
     * 1.0E7 gives "10000000".
     */
    public static String formatAmount(double amount) {
        return format(amount, AMOUNT_DIGITS);
    }

    /**
     * Epoch milliseconds as an ISO-8601 UTC instant, e.g. "2020-01-02T03:04:05.006Z".
     */
    public static String formatTimestamp(long timestamp) {
        return Instant.ofEpochMilli(timestamp).toString();
    }

    private static String format(double value, int maxDigits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(maxDigits, RoundingMode.HALF_UP);
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.stripTrailingZeros().toPlainString();
    }
}
