/*
 * Tests CurrencyConverter, which converts an amount using quotes looked up by "BASE/COUNTER"
 * symbol and the pair list of the supplier's market maker id. It tries a direct pair, then an
 * inverted one, then chains through other listed currencies, skipping listed pairs without a
 * quote. A positive amount sells the source currency, a negative one buys it back, which picks bid
 * or ask on each leg. The double and BigDecimal overloads give the same results, and an
 * unreachable currency throws CurrencyConversionException.
 */
package fip.quotes.common.currencyconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.currencyconverter.CurrencyConverter.CurrencyPairListProvider;
import fip.quotes.common.currencyconverter.CurrencyConverter.IQuoteSupplier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class CurrencyConverterTest {

    /** Pair of the caller's list, ordered by symbol. */
    record Pair(String getBaseCurrencyId, String getCounterCurrencyId) implements CurrencyPairListProvider.Cp {
        /**
         * The "BASE/COUNTER" symbol is also the key Market stores quotes under, so a pair's quote
         * is found by it.
         */
        public String getSymbol() {
            return getBaseCurrencyId + "/" + getCounterCurrencyId;
        }

        /**
         * Pairs order by symbol, which decides that SGD/AAA sorts before the other SGD pair in the
         * last test.
         */
        public int compareTo(CurrencyPairListProvider.Cp o) {
            return getSymbol().compareTo(o.getSymbol());
        }
    }

    /** The caller's market: listed pairs, and quotes for some of them. */
    static final class Market implements IQuoteSupplier, CurrencyPairListProvider {
        final List<CurrencyPairListProvider.Cp> pairs = new ArrayList<>();
        final Map<String, IQuote> quotes = new HashMap<>();

        /**
         * Lists the pair and stores a quote for it; the quote's ids are fixed, only the bid and
         * ask vary.
         */
        Market quote(String symbol, double bid, double ask) {
            list(symbol);
            quotes.put(symbol, new Quote(1L, 10L, 1L, bid, ask, 0d, 0L, 0L));
            return this;
        }

        /**
         * Lists a pair without a quote.
         */
        Market list(String symbol) {
            String[] c = symbol.split("/");
            pairs.add(new Pair(c[0], c[1]));
            return this;
        }

        public IQuote getQuote(String symbol) {
            return quotes.get(symbol);
        }

        public long getMarketMakerId() {
            return 10L;
        }

        public List<CurrencyPairListProvider.Cp> getCurrencyPairsList(long marketMakerId) {
            // Fails the test unless the converter asks for the pairs of the id getMarketMakerId
            // returns.
            assertEquals(10L, marketMakerId);
            return pairs;
        }

        CurrencyConverter converter() {
            return new CurrencyConverter(this);
        }
    }

    private static Market eurUsdJpy() {
        return new Market().quote("EUR/USD", 1.10, 1.12).quote("USD/JPY", 150, 151);
    }

    private static BigDecimal bd(String v) {
        return new BigDecimal(v);
    }

    @Test
    @DisplayName("currency conversion with fallbacks")
    void currencyConversion() throws Exception {
        Market m = eurUsdJpy();
        CurrencyConverter c = m.converter();
        // Direct: 100 EUR sold at the EUR/USD bid of 1.10 gives 110 USD.
        assertEquals(110.0, c.convertCurrency("EUR", "USD", 100, m), 1e-9, "direct, selling EUR at bid");
        // Inverse: 112 USD buy EUR at the ask of 1.12, giving 100 EUR.
        assertEquals(100.0, c.convertCurrency("USD", "EUR", 112, m), 1e-9, "inverse, buying EUR at ask");
        // 100 EUR become 110 USD at the bid, then 110 × 150 at the USD/JPY bid gives 16500 JPY.
        assertEquals(16500.0, c.convertCurrency("EUR", "JPY", 100, m), 1e-7, "through USD");
        assertEquals(0, bd("110").compareTo(c.convertCurrency("EUR", "USD", bd("100"), m)));
        assertEquals(0, bd("100").compareTo(c.convertCurrency("USD", "EUR", bd("112"), m)));
        assertEquals(0, bd("16500").compareTo(c.convertCurrency("EUR", "JPY", bd("100"), m)));
        // a currency two hops away: GBP -> CHF -> SEK -> NOK
        m.quote("GBP/CHF", 1.2, 1.2).quote("CHF/SEK", 10, 10).quote("SEK/NOK", 0.5, 0.5);
        // 100 × 1.2 × 10 × 0.5 = 600.
        assertEquals(600.0, c.convertCurrency("GBP", "NOK", 100, m), 1e-9);
        assertEquals(0, bd("600").compareTo(c.convertCurrency("GBP", "NOK", bd("100"), m)));
        // EUR reaches only USD and JPY, and none of them is linked to CHF, so no path exists.
        assertThrows(CurrencyConversionException.class, () -> c.convertCurrency("EUR", "CHF", 100, m));
        assertThrows(CurrencyConversionException.class, () -> c.convertCurrency("EUR", "CHF", bd("100"), m));
    }

    @Test
    void middleCurrencyReachableFromTheSourceIsUsed() throws Exception {
        Market m = new Market().quote("GBP/CHF", 1.2, 1.3).quote("CHF/SEK", 10, 11);
        CurrencyConverter c = m.converter();
        // 100 GBP × bid 1.2 gives 120 CHF, and × bid 10 gives 1200 SEK, CHF being the currency
        // between.
        assertEquals(1200.0, c.convertCurrency("GBP", "SEK", 100, m), 1e-9);
        // Going back uses the asks: 1430 / 11 = 130 CHF, and 130 / 1.3 = 100 GBP.
        assertEquals(0, bd("100").compareTo(c.convertCurrency("SEK", "GBP", bd("1430"), m)), "both legs inverse at ask");
    }

    @Test
    void signOfTheAmountPicksTheSide() throws Exception {
        Market m = eurUsdJpy();
        CurrencyConverter c = m.converter();
        // -100 EUR buys EUR back at the ask: -100 × 1.12 = -112.
        assertEquals(-112.0, c.convertCurrency("EUR", "USD", -100, m), 1e-9, "buying EUR back pays the ask");
        // -110 USD sells EUR at the bid: -110 / 1.10 = -100.
        assertEquals(-100.0, c.convertCurrency("USD", "EUR", -110, m), 1e-9, "selling EUR gets the bid");
        assertEquals(0, bd("-112").compareTo(c.convertCurrency("EUR", "USD", bd("-100"), m)));
        assertEquals(0, bd("-100").compareTo(c.convertCurrency("USD", "EUR", bd("-110"), m)));
    }

    @Test
    void sameCurrencyOrZeroNeedsNoQuote() throws Exception {
        Market none = new Market();
        CurrencyConverter c = none.converter();
        // With an empty market, the same currency returns the amount unchanged, and zero returns
        // 0.0 without a quote.
        assertEquals(5.0, c.convertCurrency("EUR", "EUR", 5, none));
        assertEquals(0.0, c.convertCurrency("EUR", "USD", 0, none));
        assertEquals(bd("5"), c.convertCurrency("EUR", "EUR", bd("5"), none));
        // The cast selects the BigDecimal overload, which turns a null amount into
        // BigDecimal.ZERO.
        assertEquals(BigDecimal.ZERO, c.convertCurrency("EUR", "USD", (BigDecimal) null, none));
    }

    @Test
    void listedPairWithoutQuoteIsSkipped() throws Exception {
        // SGD/AAA is listed (and sorts first) but has no quote, while AAA has a quoted pair of its
        // own; the path through NOK is found: 10 * 7.8 * 0.65 * 1.12
        Market m = new Market().list("SGD/AAA").quote("AAA/CCC", 2.0, 2.1).quote("SGD/NOK", 7.8, 7.9)
                .quote("NOK/DKK", 0.65, 0.66).quote("DKK/HKD", 1.12, 1.14);
        CurrencyConverter c = m.converter();
        // 10 × 7.8 = 78, × 0.65 = 50.7, × 1.12 = 56.784.
        assertEquals(56.784, c.convertCurrency("SGD", "HKD", 10, m), 1e-9);
        assertEquals(0, bd("56.784").compareTo(c.convertCurrency("SGD", "HKD", bd("10"), m)));
    }
}
