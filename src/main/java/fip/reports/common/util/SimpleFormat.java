/*
 * Static helpers that turn report values into display strings, mapping null, zero or near-zero
 * input to an empty string. Boxed overloads unwrap their value and delegate to the primitive ones.
 * The rate helpers blank any value within half a pip of zero and otherwise pass it to
 * CPRateFormat. The value, amount and big variants all use one US-locale NumberFormat with HALF_UP
 * rounding and a chosen range of fraction digits.
 */
package fip.reports.common.util;

import fip.base.common.cp.CPRateFormat;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.FxSpotDeal;
import fip.mtmm.common.ProcessingMode;
import fip.utils.i18n.IL8NConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SimpleFormat {

    private static final String EMPTY = "";
    private static final String THOUSANDS_SUFFIX = " K ";

    public static String id(Long id) {
        return id == null ? EMPTY : id(id.longValue());
    }

    /**
     * Zero is treated as no id, so it prints as empty rather than 0.
     */
    public static String id(long id) {
        return id == 0 ? EMPTY : String.valueOf(id);
    }

    /**
     * Appends a percent sign to the plain value form, so 12.5 gives 12.5%.
     */
    public static String percent(Double value) {
        return value == null ? EMPTY : value(value) + '%';
    }

    public static String pips(double value) {
        return CPRateFormat.valueInPipsFormat(value);
    }

    public static String rate(Double v, ICurrencyPair cp) {
        return rate2(v, cp);
    }

    public static String rate(double v, ICurrencyPair cp) {
        return rate2(v, cp);
    }

    public static String rate2(final Double value, final ICurrencyPair cp) {
        return value == null ? EMPTY : SimpleFormat.rate2(value.doubleValue(), cp);
    }

    /**
     * Values in [-halfPip, halfPip) count as zero and print as empty. With a pip price of 0.0001,
     * the blank window runs from -0.00005 up to, but not including, 0.00005.
     */
    public static String rate2(double v, ICurrencyPair cp) {
        final double halfPip = cp.getPipPrice() / 2;
        if (v >= -halfPip && v < halfPip) {
            return EMPTY;
        }
        return CPRateFormat.fractionalPipsExactFormat(cp, v);
    }

    public static String rate1(final Double value, final ICurrencyPair cp) {
        return value == null ? EMPTY : SimpleFormat.rate1(value.doubleValue(), cp);
    }

    public static String rate1(double v, ICurrencyPair cp) {
        final double halfPip = cp.getPipPrice() / 2;
        if (v >= -halfPip && v < halfPip) {
            return EMPTY;
        }
        return CPRateFormat.fractionalPipsFormat(cp, v);
    }

    public static String rate8(final Double value, final ICurrencyPair cp) {
        return value == null ? EMPTY : SimpleFormat.rate8(value.doubleValue(), cp);
    }

    public static String rate8(final double v, final ICurrencyPair cp) {
        final double halfPip = cp.getPipPrice() / 2;
        if (v >= -halfPip && v < halfPip) {
            return EMPTY;
        }
        return CPRateFormat.fractional8(cp, v);
    }

    public static String value(String value) {
        return value == null ? EMPTY : value;
    }

    public static String value(Double value) {
        return value == null ? EMPTY : value(value.doubleValue());
    }

    public static String value(double value) {
        // No decimals are forced and up to ten are allowed, so 1234.5 prints as 1,234.5 and 2.0
        // prints as 2.
        return format(value, 0, 10);
    }

    public static String amount(final Double value) {
        return value == null ? EMPTY : amount(value.doubleValue());
    }

    public static String amount(final double value) {
        // Uses at least two fraction digits, or more if FxSpotDeal.CENTS is larger.
        final int fractions = Math.max(2, FxSpotDeal.CENTS);
        return format(value, 2, fractions);
    }

    public static String economic(final Double value) {
        return value == null ? EMPTY : economic(value.doubleValue());
    }

    public static String economic(final double value) {
        final int fractions = Math.max(2, FxSpotDeal.CENTS);
        return economic(value, 2, fractions);
    }

    public static String amount8(final Double value) {
        return value == null ? EMPTY : amount8(value.doubleValue());
    }

    /**
     * Allows up to eight decimals, so 0.123456789 rounds half up to 0.12345679.
     */
    public static String amount8(final double value) {
        final int fractions = 8;
        return format(value, 2, fractions);
    }

    public static String lot(final int value) {
        // Values of 1000 or more are shown in whole thousands, truncated, so 2500 gives "2 K "
        // including the suffix's trailing space.
        return value < 1000 ? String.valueOf(value) : Math.abs(value / 1000) + THOUSANDS_SUFFIX;
    }

    /**
     * Expresses an amount as a count of lots with the sign dropped, so -250000 with a lot size of
     * 100000 gives "2.5 x 100 K ". A zero lot size skips the division and prints the raw value.
     */
    public static String amount(final double value, final int lotSize) {
        if (lotSize == 0) {
            return format(value, 0, 12);
        }
        final double d = Math.abs(value) / Math.abs(lotSize);
        return format(d, 0, 12) + " x " + lot(lotSize);
    }

    public static String big(final BigDecimal value) {
        // The BigDecimal is narrowed to double, so any precision beyond a double is lost.
        return value == null ? EMPTY : big(value.doubleValue());
    }

    public static String big(final Double value) {
        return value == null ? EMPTY : big(value.doubleValue());
    }

    public static String big(final double value) {
        return format(value, 0, 12);
    }

    public static String direction(double d) {
        // Zero falls into SELL; it has no separate case.
        return d > 0 ? "BUY" : "SELL";
    }

    public static Double abs(Double v) {
        return v == null ? null : Double.valueOf(Math.abs(v.doubleValue()));
    }

    public static String tradingMode(String processingMode) {
        if (ProcessingMode.isPositionBased(processingMode)) {
            return "Position Mode";
        }
        if (ProcessingMode.isTicketBased(processingMode)) {
            return "Ticket Mode";
        }
        // An unrecognised mode gives an empty label.
        return "";
    }

    public static String date(final Date date, final String pattern, final TimeZone timezone) {
        if (date == null) {
            return EMPTY;
        }
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe. The
        // given timezone sets the wall-clock time that is shown.
        final SimpleDateFormat formatter = new SimpleDateFormat(pattern, IL8NConstants.DEFAULT_LOCALE);
        formatter.setTimeZone(timezone);
        return formatter.format(date);
    }

    private SimpleFormat() {
        // disabled
    }

    private static String format(double d, int minimumFractionDigits, int maximumFractionDigits) {
        // The US locale fixes comma grouping and a dot decimal point, whatever the server locale
        // is.
        final NumberFormat f = NumberFormat.getIntegerInstance(Locale.US);
        f.setMinimumFractionDigits(minimumFractionDigits);
        f.setMaximumFractionDigits(maximumFractionDigits);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(d);
    }

    private static String economic(final double d, final int minimumFractionDigits, final int maximumFractionDigits) {
        // Accounting style: only strictly positive values print bare, while zero and negatives are
        // bracketed, so -5 gives (5.00) and 0 gives (0.00).
        return d > 0 ?
                format(d, minimumFractionDigits, maximumFractionDigits)
                        : '(' + format(0 - d, minimumFractionDigits, maximumFractionDigits) + ')';
    }

}
