package fip.base.common.cp;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text forms of rates and pip values. Rates are rounded half-up and printed in plain notation with
 * a '.' decimal separator and no grouping. A currency pair's rate has the decimals of its pip and
 * one more for fractional pips (its {@link ICurrencyPair#getRateViewPrecision()}).
 */
public final class CPRateFormat {

	/** Most decimals of {@link #fractional8(ICurrencyPair, double)}. */
	private static final int MAX_FRACTIONAL_DIGITS = 8;

	private CPRateFormat() {
	}

	/**
	 * A value in pips with one decimal, for fractional pips: 2.5 gives "2.5", 3 gives "3.0".
	 */
	public static String valueInPipsFormat(double value) {
		return format(value, 1, 1);
	}

	/**
	 * The rate with all decimals of the pair's view precision, a fractional pip digit of zero
	 * included: 1.2345 with pip 0.0001 gives "1.23450".
	 */
	public static String fractionalPipsExactFormat(ICurrencyPair currencyPair, double rate) {
		final int precision = currencyPair.getRateViewPrecision();
		return format(rate, precision, precision);
	}

	/**
	 * The rate with the pip's decimals, and the fractional pip digit only when it is not zero:
	 * with pip 0.0001, 1.2345 gives "1.2345" and 1.23456 gives "1.23456".
	 */
	public static String fractionalPipsFormat(ICurrencyPair currencyPair, double rate) {
		final int precision = currencyPair.getRateViewPrecision();
		return format(rate, pipDigits(precision), precision);
	}

	/**
	 * The rate with at least the pip's decimals and up to 8 decimals: with pip 0.0001, 1.2
	 * gives "1.2000" and 1.123456789 gives "1.12345679".
	 */
	public static String fractional8(ICurrencyPair currencyPair, double rate) {
		final int minDigits = pipDigits(currencyPair.getRateViewPrecision());
		return format(rate, minDigits, Math.max(minDigits, MAX_FRACTIONAL_DIGITS));
	}

	private static int pipDigits(int rateViewPrecision) {
		return Math.max(0, rateViewPrecision - 1);
	}

	private static String format(double value, int minDigits, int maxDigits) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return Double.toString(value);
		}
		BigDecimal result = BigDecimal.valueOf(value).setScale(maxDigits, RoundingMode.HALF_UP);
		if (minDigits < maxDigits) {
			result = result.stripTrailingZeros();
			if (result.scale() < minDigits) {
				result = result.setScale(minDigits);
			}
		}
		return result.toPlainString();
	}
}
