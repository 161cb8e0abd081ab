/*
 * Checks RDeal, the position kind that carries its own commission and protective levels.
 * calculateRDealCommission merges a spot deal's commission into the position's and converts other
 * currencies through the caller's helper, and the protective-level setters choose between old and
 * new values by whether the merge keeps, flips or flattens the position. The remaining cases cover
 * source tags and conversion between RDeal and FxSpotDeal. The helper records every warning so
 * that tests can count them.
 */
package fip.fxdeals.common;

import static fip.fxdeals.common.DealsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.fxdeals.common.RDeal.RateChangingStrategy;
import fip.quotes.common.currencyconverter.CurrencyConversionException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class RDealTest {
    private final DealsFixture fx = new DealsFixture();
    /**
     * Holds only the format strings passed to warn, enough to count the warnings.
     */
    private final List<String> warnings = new ArrayList<>();
    /** The caller's conversion service, here on the taker's last quotes. */
    private final RDeal.RDealCommissionCalcHelper helper = new RDeal.RDealCommissionCalcHelper() {
        @Override
        public CurrencyAmount convertToDepositCurrency(CurrencyAmount value, String newCurrency) {
            try {
                // The conversion uses the fixture's taker quotes; the checked failure is rethrown
                // unchecked so that it ends the test.
                return CurrencyAmount.of(newCurrency, fx.converter.convertMTCurrency(MM, MT, value.getCurrencyId(), newCurrency, value.getAmount()));
            } catch (CurrencyConversionException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void warn(String format, Object... args) {
            warnings.add(format);
        }
    };

    private static RDeal rDeal(double amount, CurrencyAmount commission) {
        // Every position buys or sells at 1.2 for account 10 with a weight of amount × 1.25 and
        // version 3; its stop loss is 1.1, as the test of protective levels shows.
        return new RDeal(2, MM, EURUSD, amount, 1.2, null, 10, amount * 1.25, 100000, 3, commission, 1.4, 1.1, 0.002);
    }

    private static FxSpotDeal spot(double amount, CurrencyAmount commission) {
        // Each spot deal trades at 1.3; a null commission stands for a deal without one.
        FxSpotDeal deal = new FxSpotDeal(1, 2, MM, EURUSD, amount, 1.3, null, 10, 0, 0, amount * 1.25, 100000, null);
        deal.setCommission(commission);
        return deal;
    }

    @Test
    @DisplayName("RDeal commission and rate merge")
    void commissionOfMergedDeal() {
        // -4 EUR bought back in USD at the EUR/USD ask 1.30 is -5.20, added to the position's -5 USD
        RDeal position = rDeal(1000, CurrencyAmount.of("USD", -5));
        // The -4 EUR converts to -5.20 USD, giving -10.2 in total, and the conversion leaves
        // exactly one warning.
        assertEquals(CurrencyAmount.of("USD", -10.2), position.calculateRDealCommission(spot(500, CurrencyAmount.of("EUR", -4)), "USD", helper));
        assertEquals(1, warnings.size());
    }

    @Test
    void commissionOnFlatFlipAndMissingCommission() {
        RDeal position = rDeal(1000, CurrencyAmount.of("EUR", -4));
        // 1,000 − 1,000 leaves the position flat, so the commission is zero and no helper is
        // needed.
        assertEquals(CurrencyAmount.of("USD", 0), position.calculateRDealCommission(spot(-1000, CurrencyAmount.of("USD", -3)), "USD", null));
        // a flip keeps the new deal's commission only, yet the position's own is now in USD
        assertEquals(CurrencyAmount.of("USD", -3), position.calculateRDealCommission(spot(-1500, CurrencyAmount.of("USD", -3)), "USD", helper));
        assertEquals(CurrencyAmount.of("USD", -5.2), position.getRDealCommission());
        // A deal without commission leaves the stored -5.2 as it is.
        assertEquals(CurrencyAmount.of("USD", -5.2), position.calculateRDealCommission(spot(-400, null), "USD", helper));
        // With the deal's commission missing, the currency argument cannot be null.
        assertThrows(NullPointerException.class, () -> position.calculateRDealCommission(spot(100, null), null, helper));
        assertThrows(NullPointerException.class, () -> position.setRDealCommission(null));
    }

    @Test
    void protectiveLevelsAfterMerge() {
        RDeal old = rDeal(1000, CurrencyAmount.of("USD", 0));
        RDeal merged = rDeal(0, CurrencyAmount.of("USD", 0));
        // Adding 500 to 1,000 keeps the direction, so the old 1.1 stop stays.
        merged.setStopLossRate(1.15, old, spot(500, null));
        assertEquals(1.1, merged.getStopLossRate(), "same direction keeps the old level");
        // −1,500 against 1,000 flips the side, so the new level is taken.
        merged.setStopLossRate(1.35, old, spot(-1500, null));
        assertEquals(1.35, merged.getStopLossRate(), "a flip takes the new level");
        // −1,000 against 1,000 leaves nothing open, and a flat position gets zero.
        merged.setTakeProfitRate(1.5, old, spot(-1000, null));
        assertEquals(0.0, merged.getTakeProfitRate(), "a flat position has none");

        // When one argument is zero the other wins; when both are set the first is returned, as
        // 1.1 against 1.2 shows.
        RateChangingStrategy keepOld = RateChangingStrategy.nonZeroOr(RateChangingStrategy.OLD_VALUE);
        assertEquals(1.2, keepOld.computeValue(0, 1.2));
        assertEquals(1.1, keepOld.computeValue(1.1, 0));
        assertEquals(1.1, keepOld.computeValue(1.1, 1.2));
    }

    @Test
    void addSource() {
        RDeal deal = rDeal(1000, CurrencyAmount.of("USD", 0));
        // Null adds nothing, repeats are skipped, and the tags join with commas in order of first
        // arrival.
        deal.addSource(null);
        assertNull(deal.getSource());
        deal.addSource("web");
        deal.addSource("api");
        deal.addSource("web");
        assertEquals("web,api", deal.getSource());
    }

    @Test
    void toRDealAndBack() {
        // Null maps to null, an RDeal is returned as the same instance, and a spot deal without
        // commission gets a zero USD one.
        assertNull(RDeal.toRDeal(null));
        RDeal rDeal = rDeal(1000, CurrencyAmount.of("USD", -5));
        assertSame(rDeal, RDeal.toRDeal(rDeal));
        RDeal fromSpot = RDeal.toRDeal(spot(700, null));
        assertEquals(CurrencyAmount.of("USD", 0), fromSpot.getRDealCommission());

        // The reverse conversion yields a plain FxSpotDeal that keeps the commission, amount,
        // weight and version.
        FxSpotDeal back = rDeal.getFxSpotDeal();
        assertEquals(FxSpotDeal.class, back.getClass());
        assertEquals(CurrencyAmount.of("USD", -5), back.getCommission());
        assertEquals(1000.0, back.getAmount());
        assertEquals(1250.0, back.getWeight());
        assertEquals(3L, back.getVersion());
    }
}
