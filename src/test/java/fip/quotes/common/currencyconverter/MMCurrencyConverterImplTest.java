/*
 * Tests MMCurrencyConverterImpl, which converts with the last quotes of each market maker. For a
 * taker (MT) conversion it uses the quote as transformed for the taker's tier, and falls back to
 * the maker's own quote when the taker has no tier. For the integrated market maker, a bank quote
 * from the supplier takes precedence where one exists. The common-rule methods use the mid rate,
 * and a historic conversion asks the quotes service for a quote at the given time.
 * Converter2MarginCurrencyImpl is exercised as a wrapper over the same converter.
 */
package fip.quotes.common.currencyconverter;

import static fip.quotes.common.quotecache.QuoteCaches.EURUSD;
import static fip.quotes.common.quotecache.QuoteCaches.TAKER;
import static fip.quotes.common.quotecache.QuoteCaches.TIER;
import static fip.quotes.common.quotecache.QuoteCaches.USDJPY;
import static fip.quotes.common.quotecache.QuoteCaches.flt;
import static fip.quotes.common.quotecache.QuoteCaches.quote;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.mmaker.common.mm.Backend;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.mmaker.common.mm.MMakerCache;
import fip.mmaker.common.mm.MarketMaker;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.quotecache.LastQuotesCacheImpl;
import fip.quotes.common.quotecache.LastQuotesData;
import fip.quotes.common.quotecache.QuoteCaches;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class MMCurrencyConverterImplTest {
    /**
     * DD is registered below as a dealing desk and IMM as an integrated market maker.
     */
    private static final long DD = 10L, IMM = 20L;

    /** Bank quotes the caller of an integrated market maker hands in: EUR/USD only. */
    private final IMMCurrencyConverter.ILastBankQuotesSupplier bank =
            (bankId, cpId) -> bankId == IMM && cpId == EURUSD ? new Quote(9L, IMM, EURUSD, 1.20, 1.30, 0d, 5L, 1L) : null;

    /**
     * Dealing desk 10 and integrated market maker 20 both quote EUR/USD 1.1000/1.1002 and USD/JPY
     * 150/151; the transformation set 5 of EUR/USD moves the tier of TAKER by -10/+20 pips.
     */
    private MMCurrencyConverterImpl converter() {
        // Registers transformation set 5 for EUR/USD, moving the TIER rates by -10 and +20 pips.
        QuoteCaches.Loader loader = new QuoteCaches.Loader().with(5L, EURUSD, flt(TIER, EURUSD, -10, 20));
        List<LastQuotesData> data = new ArrayList<>();
        for (long mm : new long[]{DD, IMM}) {
            // The 5 links EUR/USD to transformation set 5; USD/JPY uses 0 and stays at 150/151 for
            // takers too.
            data.add(new LastQuotesData(mm, 1L, List.of(quote(mm, EURUSD, 5L, 1.1000, 1.1002, 1L),
                    quote(mm, USDJPY, 0L, 150, 151, 1L))));
        }
        LastQuotesCacheImpl lastQuotes = new LastQuotesCacheImpl(data, loader, new QuoteCaches.Tiers(),
                QuoteCaches.currencyPairs(DD, IMM));
        MMakerCache makers = new MMakerCache(List.of(
                new MarketMaker(new DealingDeskBP(DD, "dd", "Dealing desk"), 1L, "USD", 0, true, "fx", Backend.FIP),
                new MarketMaker(new IntegratedMarketMakerBP(IMM, "imm", "Bank", "IMM", "code", "", true), 1L, "USD", 0, true, "fx", Backend.FIP)),
                new LinkedMMInfo[0], new LinkedMMInfo[0]);
        // The bank supplier is consulted for IMM conversions, as the conversions below show.
        return new MMCurrencyConverterImpl(lastQuotes, QuoteCaches.currencyPairs(DD, IMM), makers, bank);
    }

    @Test
    @DisplayName("market-maker and taker conversion")
    void marketMakerAndTakerConversion() throws Exception {
        MMCurrencyConverterImpl c = converter();
        Converter2MarginCurrencyImpl margin = new Converter2MarginCurrencyImpl(c);
        // the taker's tier sees 1.0990/1.1022
        assertEquals(109.9, margin.convertCurrency(DD, TAKER, "EUR", "USD", 100), 1e-9, "taker sells EUR at the tier bid");
        // 110.22 / tier ask 1.1022 = 100.
        assertEquals(0, new BigDecimal("100").compareTo(margin.convertCurrency(DD, TAKER, "USD", "EUR", new BigDecimal("110.22"))),
                "taker buys EUR at the tier ask");
        // The tier mid is (1.0990 + 1.1022) / 2 = 1.1006, giving 110.06.
        assertEquals(110.06, c.convertMTCurrencyByCommonRule(DD, TAKER, "EUR", "USD", 100), 1e-9, "tier mid 1.1006");
        assertEquals(110.01, margin.convertCurrency(DD, "EUR", "USD", 100), 1e-9, "market maker mid 1.1001");
        // 100 × 1.0990 = 109.9 USD, then × 150 = 16485 JPY.
        assertEquals(16485.0, c.convertMTCurrency(DD, TAKER, "EUR", "JPY", 100), 1e-7, "through USD at the tier bid");
        // the integrated market maker's bank quote wins where it has one
        assertEquals(120.0, c.convertMTCurrency(IMM, TAKER, "EUR", "USD", 100), 1e-9);
        // No bank quote for USD/JPY, so the taker's bid of 150 gives 15000.
        assertEquals(15000.0, c.convertMTCurrency(IMM, TAKER, "USD", "JPY", 100), 1e-9, "no bank quote: the taker quote");
    }

    @Test
    void takerOutsideAnyTierSeesTheMarketMakerRates() throws Exception {
        // Taker 999 has no tier and gets the maker bid of 1.1000.
        assertEquals(110.0, converter().convertMTCurrency(DD, 999L, "EUR", "USD", 100), 1e-9);
    }

    @Test
    void takerQuoteLookup() {
        MMCurrencyConverterImpl c = converter();
        // The quote returned carries the taker's tier id and the transformed bid.
        ICTQuote q = (ICTQuote) c.getMTQoute("EUR", "USD", DD, TAKER);
        assertEquals(TIER, q.getClientTierId());
        assertEquals(1.0990, q.getBid(), 1e-12);
        // A null currency gives null instead of an exception.
        assertNull(c.getMTQoute(null, "USD", DD, TAKER));
        assertNull(c.getMTQoute("USD", "EUR", DD, TAKER), "the symbol is taken as base/counter");
    }

    @Test
    void pairTheMakerDoesNotListCannotBeConverted() {
        MMCurrencyConverterImpl c = converter();
        // GBP is not among the listed pairs, so both taker and common-rule conversions throw.
        assertThrows(CurrencyConversionException.class, () -> c.convertMTCurrency(DD, TAKER, "EUR", "GBP", 100));
        assertThrows(CurrencyConversionException.class, () -> c.convertMMCurrencyByCommonRule(DD, "GBP", "USD", 100));
    }

    @Test
    void historicQuotesComeFromTheQuotesService() throws Exception {
        Date time = new Date(1_000L);
        List<String> asked = new ArrayList<>();
        // Records each request and returns a EUR/USD quote with bid 1.30 stamped at the asked
        // time; other pairs get null.
        IMMCurrencyConverter.IQuotesServiceSupplier service = (userId, bankId, cpId, t) -> {
            asked.add(userId + "/" + bankId + "/" + cpId + "/" + t.getTime());
            return cpId == EURUSD ? new Quote(3L, bankId, cpId, 1.30, 1.31, 0d, t.getTime(), 1L) : null;
        };
        assertEquals(130.0, converter().convertMTCurrencyforTime(DD, TAKER, "EUR", "USD", 100, time, service), 1e-9);
        // The service is asked once, with the taker id as user, the maker id as bank, the pair id
        // and the time in milliseconds.
        assertEquals(List.of(TAKER + "/" + DD + "/" + EURUSD + "/1000"), asked, "taker as user, maker as bank");
    }
}
