/*
 * Exercises ReportDeal's formatted getters and its summary row for one EUR/USD pair, and
 * ReportCurrencyType.fromFormValue. The private factory gives every deal the same ids, dates, rate
 * and lot size. Each test therefore varies only the amount, rpl, origin id, OCO id and commission.
 * Expected strings assume New York time and the pair's precision.
 */
package fip.reports.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.base.common.cp.CurrencyPair;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ReportDealTest {
    private static final CurrencyPair EURUSD = new CurrencyPair(1, "EUR", "USD", 0.0001, 5, null, null, "FOREX");
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");
    // 2020-01-02 03:04:05 UTC, still January 1st in New York
    private static final Date DATE = new Date(1577934245000L);

    /**
     * The constructor's last argument multiplies the counter amount. With 1.0 here, getAmountCC is
     * just amount times rate: 100000 × 1.2345 = 123,450.00.
     */
    private static ReportDeal deal(Double amount, Double rpl, Long originId, Long ocoId, Double commission) {
        return new ReportDeal(10L, DATE, DATE, EURUSD, amount, 100000L, 1.2345, commission, DATE,
                "ORDER", originId, ocoId, "web", rpl, "ext", "src", "note", 5L, "P", 3L, "ib", 4L, "mt",
                6L, "rm", "ea", 1.0);
    }

    @Test
    @DisplayName("report deal rows")
    void reportDealRows() {
        ReportDeal buy = deal(100000d, 10d, 42L, 7L, -2.5);
        // New York is five hours behind UTC in January, so 03:04:05 UTC is shown as 22:04:05 on
        // the previous day.
        assertEquals("01/01/2020, 22:04:05", buy.getDateExecuted(NEW_YORK));
        assertEquals("01/01/2020", buy.getValueDate(NEW_YORK));
        assertEquals("BUY", buy.getDirection());
        // The lot text divides the unsigned amount by the 100000 lot size: 100000 gives 1 x 100 K,
        // and 50000 gives 0.5 x 100 K, both with a trailing space.
        assertEquals("1 x 100 K ", buy.getAmountInLot());
        assertEquals("123,450.00", buy.getAmountCC());
        assertEquals("1.23450", buy.getRate());
        // The commission is printed without its sign, so -2.5 appears as 2.50.
        assertEquals("2.50", buy.getCommission());
        // With an OCO id, the origin id carries it in parentheses; without one, the bare id is
        // printed.
        assertEquals("42 (OCO ID: 7)", buy.getOriginId());

        ReportDeal sell = deal(-50000d, null, 42L, null, null);
        assertEquals("SELL", sell.getDirection());
        // The base amount is unsigned, so -50000 prints as 50,000.00.
        assertEquals("50,000.00", sell.getAmntBC());
        assertEquals("0.5 x 100 K ", sell.getAmountInLot());
        assertEquals("61,725.00", sell.getAmountCC());
        assertEquals("42", sell.getOriginId());

        // summary adds amounts and rpl and treats null as zero: 100000 − 50000 + 0 = 50,000, and
        // 10 + 0 − 4 = 6. The positive total reads as BUY.
        ReportDeal total = buy.summary(Arrays.asList(buy, sell, deal(null, -4d, null, null, null)));
        assertEquals("50,000.00", total.getAmntBC());
        assertEquals("6.00", total.getRpl());
        assertEquals("BUY", total.getDirection());
        assertEquals("1.23450", total.getRate());
    }

    @Test
    void emptyAndMissingValues() {
        // A zero amount counts as SELL, so only a positive amount is BUY. A null commission or rpl
        // prints as 0.00, while a null origin id prints empty.
        ReportDeal deal = deal(0d, null, null, null, null);
        assertEquals("SELL", deal.getDirection());
        assertEquals("", deal.getOriginId());
        assertEquals("0.00", deal.getCommission());
        assertEquals("0.00", deal.getRpl());
        // Summing an empty list still yields a row, with zero totals.
        ReportDeal total = deal.summary(List.of());
        assertEquals("0.00", total.getAmntBC());
        assertEquals("0.00", total.getRpl());
        // A null execution date formats as an empty string rather than failing.
        assertEquals("", new ReportDeal(1L, null, null, EURUSD, 1d, 1L, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1.0)
                .getDateExecuted(NEW_YORK));
        // A null amount makes getDirection throw instead of picking a side.
        assertThrows(NullPointerException.class, () -> deal(null, null, null, null, null).getDirection());
    }

    @Test
    void cfdMultiplierScalesCounterAmount() {
        ReportDeal cfd = new ReportDeal(1L, DATE, DATE, EURUSD, -10d, 1L, 1.25, null, DATE, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, 100.0);
        // −10 × 1.25 × multiplier 100 = −1250, printed unsigned as 1,250.00.
        assertEquals("1,250.00", cfd.getAmountCC());
    }

    @Test
    void reportCurrencyTypeFromFormValue() {
        // Only the lower-case "deposit" selects DEPOSIT. Upper case, other text and null all fall
        // back to DD.
        assertEquals(ReportCurrencyType.DEPOSIT, ReportCurrencyType.fromFormValue("deposit"));
        assertEquals(ReportCurrencyType.DD, ReportCurrencyType.fromFormValue("dd"));
        assertEquals(ReportCurrencyType.DD, ReportCurrencyType.fromFormValue("DEPOSIT"));
        assertEquals(ReportCurrencyType.DD, ReportCurrencyType.fromFormValue(null));
    }
}
