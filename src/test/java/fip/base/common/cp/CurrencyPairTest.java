/*
 * Tests CurrencyPair metadata derived from the pip and the digit count: symbol, flag name, view
 * precision, minimum and maximum rate, and alias. Also tests the InstrumentType rules that pick a
 * pair's type from its type string, symbol and currencies, the CommissionType short names, and
 * equality by id. View precision is the pip's scale plus one, the minimum rate is a tenth of a
 * pip, and the maximum rate is all nines over the digit count at the pip's scale.
 */
package fip.base.common.cp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class CurrencyPairTest {

    @Test
    @DisplayName("instrument metadata")
    void instrumentMetadata() {
        // Pip 0.0001 (scale 4) gives precision 5 and minimum 0.00001; five digits at scale 4 give
        // a maximum of 9.9999.
        CurrencyPair cp = new CurrencyPair(1, "EUR", "USD", 0.0001, 5, null, null, "FOREX");
        assertEquals("EUR/USD", cp.getSymbol());
        assertEquals("EURUSD.gif", cp.getFlagName());
        assertEquals(5, cp.getRateViewPrecision());
        assertEquals(0.00001, cp.getMinPossibleRate(), 1e-12);
        assertEquals(9.9999, cp.getMaxPossibleRate(), 1e-12);
        assertEquals(InstrumentType.FOREX, cp.getType());
        // A '#' symbol makes a stock CFD, a crypto currency makes CRYPTO even under FOREX, and the
        // legacy mapping turns CRYPTO into FOREX.
        assertEquals(InstrumentType.CFD_STOCKS, InstrumentType.type("CFD", "#AAPL"));
        assertEquals(InstrumentType.CRYPTO, InstrumentType.type("FOREX", "BTC/USD", "BTC", "USD"));
        assertEquals(InstrumentType.FOREX, InstrumentType.legacyType("CRYPTO", "BTC/USD"));
        // "L" maps to LOT; an unknown short name throws IllegalArgumentException.
        assertEquals(CommissionType.LOT, CommissionType.of("L"));
        assertThrows(IllegalArgumentException.class, () -> CommissionType.of("X"));
    }

    @Test
    void precisionAndMaxRateFollowThePip() {
        // Pip 0.01 gives precision 3 and minimum 0.001; seven digits at scale 2 give a maximum of
        // 99999.99.
        CurrencyPair jpy = new CurrencyPair(2, "USD", "JPY", 0.01, 7, "USDJPY", null, "FOREX");
        assertEquals(3, jpy.getRateViewPrecision());
        assertEquals(3, jpy.getRateViewPrecision(), "cached value");
        assertEquals(99999.99, jpy.getMaxPossibleRate(), 1e-9);
        assertEquals(0.001, jpy.getMinPossibleRate(), 1e-12);
        // a whole pip has scale 0: one digit, recomputed each time as the cache stays 0
        CurrencyPair index = new CurrencyPair(3, "IDX", "USD", 1, 5, null, null, "CFD");
        assertEquals(1, index.getRateViewPrecision());
        assertEquals(99999d, index.getMaxPossibleRate(), 1e-9);
        assertEquals("USDJPY", jpy.getAlias());
        // With no alias given, the alias is the symbol.
        assertEquals("EUR/USD", new CurrencyPair(1, "EUR", "USD", 0.0001, 5, null, null, "FOREX").getAlias());
    }

    @Test
    void typeRules() {
        // known types keep themselves, the '#' rule turns them into stock CFDs, crypto wins over both
        assertEquals(InstrumentType.METAL, InstrumentType.type("METAL", "XAU/USD", "XAU", "USD"));
        assertEquals(InstrumentType.CFD_STOCKS, InstrumentType.type("FOREX", "#X"));
        assertEquals(InstrumentType.CRYPTO, InstrumentType.type("CFD", "#X", "ETH"));
        assertEquals(InstrumentType.CRYPTO, InstrumentType.type("CRYPTO", "A"));
        // unknown strings fall back to FOREX, even with a crypto currency
        assertEquals(InstrumentType.FOREX, InstrumentType.type("SWAP", "BTC/USD", "BTC"));
        assertEquals(InstrumentType.CFD_STOCKS, InstrumentType.legacyType("CFD", "#X"));
        // A null type string or a null symbol throws NullPointerException.
        assertThrows(NullPointerException.class, () -> InstrumentType.type(null, "A"));
        assertThrows(NullPointerException.class, () -> InstrumentType.type("CFD", null));
        assertEquals(true, InstrumentType.CFD_STOCKS.isCfdLike());
        assertEquals(false, InstrumentType.METAL.isCfdLike());
    }

    @Test
    void pairTypeRederivesWhatTheLegacyMappingHid() {
        // The CRYPTO string stays CRYPTO, an ETH counter currency turns FOREX into CRYPTO, and the
        // alias "#AAPL" turns CFD into CFD_STOCKS; a null type string is refused.
        assertEquals(InstrumentType.CRYPTO,
                new CurrencyPair(4, "BTC", "USD", 0.01, 7, null, null, "CRYPTO").getType());
        assertEquals(InstrumentType.CRYPTO,
                new CurrencyPair(7, "USD", "ETH", 0.01, 7, null, null, "FOREX").getType());
        assertEquals(InstrumentType.CFD_STOCKS,
                new CurrencyPair(5, "AAPL", "USD", 0.01, 7, "#AAPL", null, "CFD").getType());
        assertThrows(NullPointerException.class, () -> new CurrencyPair(6, "A", "B", 0.01, 5, null, null, null));
    }

    @Test
    void commissionTypeShortNames() {
        for (CommissionType type : CommissionType.values()) {
            // Each type's toString reads back through of(); lower case or null throws
            // IllegalArgumentException.
            assertEquals(type, CommissionType.of(type.toString()));
        }
        assertThrows(IllegalArgumentException.class, () -> CommissionType.of("l"));
        assertThrows(IllegalArgumentException.class, () -> CommissionType.of(null));
    }

    @Test
    void equalityIsById() {
        CurrencyPair a = new CurrencyPair(7, "EUR", "USD", 0.0001, 5, null, null, "FOREX");
        CurrencyPair b = new CurrencyPair(7, "GBP", "USD", 0.001, 4, null, null, "CFD");
        // Pairs with different currencies, pip and type are equal and hash alike because they
        // share id 7.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }
}
