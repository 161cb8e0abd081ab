/*
 * Pins the output of SimpleFormat's static formatters for ids, percents, pips, rates, amounts,
 * economic values, lots, directions, dates and trading modes. Rates are scaled by a currency
 * pair's precision, and amounts use thousands separators. Most formatters map null to an empty
 * string. Several also blank out values too small to show. Two pairs of different precision show
 * how rate digits follow the pip.
 */
package fip.reports.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fip.base.common.cp.CurrencyPair;

import java.math.BigDecimal;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class SimpleFormatTest {
    private static final CurrencyPair EURUSD = new CurrencyPair(1, "EUR", "USD", 0.0001, 5, null, null, "FOREX");
    private static final CurrencyPair USDJPY = new CurrencyPair(2, "USD", "JPY", 0.01, 7, null, null, "FOREX");
    // 2020-01-02 03:04:05 UTC
    private static final Date DATE = new Date(1577934245000L);

    @Test
    @DisplayName("report formatting")
    void reportFormatting() {
        assertEquals("42", SimpleFormat.id(42L));
        assertEquals("12.5%", SimpleFormat.percent(12.5));
        assertEquals("2.5", SimpleFormat.pips(2.5));
        // rate prints one digit beyond the pip's scale: 1.2345 becomes 1.23450 for EUR/USD. rate1
        // pads only to the pip's scale and keeps any longer digits the value has.
        assertEquals("1.23450", SimpleFormat.rate(1.2345, EURUSD));
        assertEquals("1.2345", SimpleFormat.rate1(1.2345, EURUSD));
        assertEquals("1.12345679", SimpleFormat.rate8(1.123456789, EURUSD));
        assertEquals("1,234.5", SimpleFormat.value(1234.5));
        assertEquals("1,234.50", SimpleFormat.amount(1234.5));
        assertEquals("(5.00)", SimpleFormat.economic(-5.0));
        // Lot text uses K for thousands and keeps a trailing space: 1500 truncates to "1 K ",
        // while 500 stays "500".
        assertEquals("100 K ", SimpleFormat.lot(100000));
        assertEquals("1,234,567.125", SimpleFormat.big(new BigDecimal("1234567.125")));
        assertEquals("BUY", SimpleFormat.direction(1));
        // Berlin is UTC+1 in January, so 03:04 UTC prints as 04:04.
        assertEquals("01/02/2020 04:04", SimpleFormat.date(DATE, "MM/dd/yyyy HH:mm", TimeZone.getTimeZone("Europe/Berlin")));
        assertEquals("", SimpleFormat.id((Long) null));
        // A zero id is blank, just like null.
        assertEquals("", SimpleFormat.id(0L));
        // 0.00004 is below half a pip (0.00005), so it prints blank.
        assertEquals("", SimpleFormat.rate(0.00004, EURUSD));
    }

    @Test
    void emptyStrings() {
        assertEquals("", SimpleFormat.percent(null));
        assertEquals("", SimpleFormat.rate((Double) null, EURUSD));
        assertEquals("", SimpleFormat.rate1((Double) null, EURUSD));
        assertEquals("", SimpleFormat.rate8((Double) null, EURUSD));
        assertEquals("", SimpleFormat.value((Double) null));
        assertEquals("", SimpleFormat.value((String) null));
        assertEquals("", SimpleFormat.amount((Double) null));
        assertEquals("", SimpleFormat.amount8((Double) null));
        assertEquals("", SimpleFormat.economic((Double) null));
        assertEquals("", SimpleFormat.big((BigDecimal) null));
        assertEquals("", SimpleFormat.big((Double) null));
        assertEquals("", SimpleFormat.date(null, "yyyy", TimeZone.getDefault()));
    }

    @Test
    void halfPipAroundZeroIsBlankUpperBoundExclusive() {
        // Values in [−half pip, +half pip) print blank. −0.00005 is inside that range, but
        // +0.00005 is not and prints.
        assertEquals("", SimpleFormat.rate2(-0.00005, EURUSD));
        assertEquals("0.00005", SimpleFormat.rate2(0.00005, EURUSD));
        // For USD/JPY, half a pip is 0.005, so 0.004 is blank.
        assertEquals("", SimpleFormat.rate1(0.004, USDJPY));
        assertEquals("", SimpleFormat.rate8(-0.00002, EURUSD));
        assertEquals("-1.00000", SimpleFormat.rate(-1d, EURUSD));
    }

    @Test
    void rateDigitsFollowThePip() {
        assertEquals("1.23456", SimpleFormat.rate1(1.23456, EURUSD));
        assertEquals("1.2000", SimpleFormat.rate1(1.2, EURUSD));
        assertEquals("100.0000", SimpleFormat.rate1(100, EURUSD));
        assertEquals("1.23455", SimpleFormat.rate(1.234549, EURUSD), "half-up at the view precision");
        assertEquals("110.250", SimpleFormat.rate(110.25, USDJPY));
        assertEquals("110.25", SimpleFormat.rate1(110.25, USDJPY));
        assertEquals("1.2000", SimpleFormat.rate8(1.2, EURUSD));
        assertEquals("3.0", SimpleFormat.pips(3));
        // pips always shows one decimal. A half rounds away from zero, so −0.25 becomes −0.3.
        assertEquals("-0.3", SimpleFormat.pips(-0.25));
    }

    @Test
    void amountsAndSigns() {
        assertEquals("0.12345679", SimpleFormat.amount(0.123456789));
        assertEquals("1.00", SimpleFormat.amount8(1));
        assertEquals("5.00", SimpleFormat.economic(5));
        assertEquals("(0.00)", SimpleFormat.economic(0));
        assertEquals("SELL", SimpleFormat.direction(0));
        assertEquals("500", SimpleFormat.lot(500));
        assertEquals("1 K ", SimpleFormat.lot(1500));
        // The amount is divided by the lot size and printed unsigned: 250000 / 100000 = 2.5. A lot
        // of 0 prints the plain amount with separators instead.
        assertEquals("2.5 x 100 K ", SimpleFormat.amount(-250000, 100000));
        assertEquals("250,000", SimpleFormat.amount(250000, 0));
        // The mode letter is matched case-insensitively; any letter other than P or S gives an
        // empty string.
        assertEquals("Position Mode", SimpleFormat.tradingMode("p"));
        assertEquals("Ticket Mode", SimpleFormat.tradingMode("S"));
        assertEquals("", SimpleFormat.tradingMode("T"));
    }
}
