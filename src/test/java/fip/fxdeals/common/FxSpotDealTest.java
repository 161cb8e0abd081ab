/*
 * Checks how FxSpotDeal merges deals into a position, prices its unrealised profit and works out
 * margin. merge calls accumulate with leverage 100 and a converter from EUR to the account's
 * deposit currency, and it returns the realised profit as a CurrencyAmount, or null when nothing
 * closes. The cases cover same-direction adds, partial and full closes, a side flip, deals refused
 * as not accumulable, profit at the closing side of a quote, and conversion of profit into the
 * margin currency, including the fallback to the market maker's quotes for a taker without any.
 */
package fip.fxdeals.common;

import static fip.fxdeals.common.DealsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import fip.accounts.common.Account;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.quotes.common.currencyconverter.Converter2MarginCurrencyImpl;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxSpotDealTest {
    private final DealsFixture fx = new DealsFixture();
    private final Account account = account(10, MT, "USD", "USD");
    /**
     * Built for the EUR base of EUR/USD; accumulate and computeMargin use it to express margin in
     * the deposit currency.
     */
    private final Function<Double, Double> base2Deposit = FxDealsUtils.getBase2DepositConverterByCommonRule(account, fx.converter, "EUR");

    /**
     * The eighth argument is the account, 10 here; the test below puts 11 there to build a deal
     * from another account.
     */
    private static FxSpotDeal deal(long cpId, double amount, double rate, double margin, double upl, double weight) {
        return new FxSpotDeal(1, 2, MM, cpId, amount, rate, null, 10, margin, upl, weight, 100000, null);
    }

    private CurrencyAmount merge(FxSpotDeal position, FxSpotDeal deal) throws NotAccumulableException {
        return position.accumulate(deal, 100, fx.pairs, Optional.absent(), base2Deposit, account);
    }

    /**
     * A tolerance of 1e-9 absorbs the floating error of the weighted rate and the prorated values.
     */
    private static void assertPosition(FxSpotDeal p, double amount, double rate, double weight, double margin, double upl) {
        assertEquals(amount, p.getAmount(), 1e-9, "amount");
        assertEquals(rate, p.getRate(), 1e-9, "rate");
        assertEquals(weight, p.getWeight(), 1e-9, "weight");
        assertEquals(margin, p.getMargin(), 1e-9, "margin");
        assertEquals(upl, p.getUPL(), 1e-9, "upl");
    }

    @Test
    @DisplayName("position merge and valuation")
    void sameDirectionMerge() throws Exception {
        // Deposit-currency weights are set on both deals so that the merge has them to add.
        FxSpotDeal position = deal(EURUSD, 100000, 1.20, 1200, 10, 120000);
        position.setWeightInDepositCurrency(120000);
        FxSpotDeal added = deal(EURUSD, 100000, 1.30, 1300, 5, 130000);
        added.setWeightInDepositCurrency(130000);
        // Both deals buy, so nothing closes and merge returns null.
        assertNull(merge(position, added));
        // weights add up, the rate is the amount-weighted one, both margins follow the new weights
        assertPosition(position, 200000, 1.25, 250000, 2500, 15);
        assertEquals(2500.0, position.getMarginInDepositCurrency());
        // The position's weight from before the merge is kept as the previous amount.
        assertEquals(120000.0, position.getPreviousAmountCC());

        // a copy keeps both weights, so its margins come out the same
        FxSpotDeal copy = new FxSpotDeal(position);
        // Recomputing on the copy uses the fixture's EUR/USD pair, leverage 100 and USD margin and
        // deposit currencies.
        copy.computeMargin(fx.pairs.getCurrencyPair(MM, EURUSD), 100, Optional.absent(), base2Deposit, "USD", "USD");
        assertEquals(2500.0, copy.getMarginInDepositCurrency());
    }

    @Test
    void partialAndFullClose() throws Exception {
        FxSpotDeal position = deal(EURUSD, 100000, 1.20, 1200, 50, 120000);
        // 40,000 sold 1000 pips higher: 4,000 USD realized, the rest keeps the rate
        assertEquals(new CurrencyAmount("USD", 4000), merge(position, deal(EURUSD, -40000, 1.30, 520, 0, -52000)));
        // 60,000 stay open at 1.20: the weight is 72,000, the margin 720, and 60 % of the 50
        // profit is 30.
        assertPosition(position, 60000, 1.20, 72000, 720, 30);
        // The rest closes at 1.10: (1.10 − 1.20) × 60,000 is a 6,000 loss, and every value drops
        // to zero while the rate stays.
        assertEquals(new CurrencyAmount("USD", -6000), merge(position, deal(EURUSD, -60000, 1.10, 660, 0, -66000)));
        assertPosition(position, 0, 1.20, 0, 0, 0);
    }

    @Test
    void flipKeepsTheNewDealsPart() throws Exception {
        FxSpotDeal position = deal(EURUSD, 100000, 1.20, 1200, 50, 120000);
        // The first 100,000 close for (1.30 − 1.20) × 100,000 = 10,000; the 50,000 left sell at
        // 1.30 with weight −65,000, margin 650, and a third of the −3 profit, rounded here to −1.
        assertEquals(new CurrencyAmount("USD", 10000), merge(position, deal(EURUSD, -150000, 1.30, 1950, -3, -195000)));
        assertPosition(position, -50000, 1.30, -65000, 650, -1);
    }

    @Test
    void notAccumulable() throws Exception {
        FxSpotDeal position = deal(EURUSD, 100000, 1.20, 1200, 50, 120000);
        // A deal on another pair or another account cannot merge and throws.
        assertThrows(NotAccumulableException.class, () -> merge(position, deal(GBPUSD, 1000, 1.5, 15, 0, 1500)));
        FxSpotDeal otherAccount = new FxSpotDeal(1, 2, MM, EURUSD, 1000, 1.2, null, 11, 0, 0, 1200, 100000, null);
        assertThrows(NotAccumulableException.class, () -> merge(position, otherAccount));
        // A zero amount merges as a no-op: null result and the position unchanged.
        assertNull(merge(position, deal(EURUSD, 0, 1.30, 0, 0, 0)));
        assertPosition(position, 100000, 1.20, 120000, 1200, 50);
    }

    @Test
    void updateUplClosesAtTheOppositeSide() {
        FxSpotDeal buy = deal(EURUSD, 100000, 1.20, 0, 0, 0);
        // (1.25 − 1.20) × 100,000 = 5,000; a CFD parameter with 10 units per contract multiplies
        // this to 50,000.
        assertEquals(5000.0, buy.updateUPL(quote(EURUSD, 1.25, 1.26)), "a buy closes at the bid");
        assertEquals(50000.0, buy.updateUPL(quote(EURUSD, 1.25, 1.26), Optional.of(new CfdParam(5, 10))));
        // The sell closes at the ask: (1.30 − 1.26) × 100,000 = 4,000.
        assertEquals(4000.0, deal(EURUSD, -100000, 1.30, 0, 0, 0).updateUPL(quote(EURUSD, 1.25, 1.26)), "a sell at the ask");
    }

    @Test
    void computeMarginInMarginAndDepositCurrency() throws Exception {
        FxSpotDeal position = deal(EURUSD, 100000, 1.20, 0, 0, 0);
        position.computeMargin(100, MM, MT, "USD", "EUR", fx.pairs.getCurrencyPair(MM, EURUSD), fx.converter,
                Optional.absent(), base2Deposit);
        // The weight comes from the 1.25 mid rather than the deal's 1.20 rate: 100,000 × 1.25 =
        // 125,000, and over leverage 100 that is 1,250.
        assertEquals(125000.0, position.getWeight());
        assertEquals(1250.0, position.getMargin());
        // The deposit-currency figure goes through base2Deposit and so differs from the 1,250
        // margin.
        assertEquals(1000.0, position.getMarginInDepositCurrency());

        FxSpotDeal cfd = deal(CFD, 100, 150, 0, 0, 0);
        // With the rule switched on, 5 % of 100 contracts gives a 5 margin; the deposit figure of
        // 500 goes through a base converter built for XAA.
        withProperty(FxDealsUtils.IS_CFD_MARGIN_CALCULATION_DISABLED_PROP_NAME, "false", () ->
                cfd.computeMargin(100, MM, MT, "USD", "USD", fx.pairs.getCurrencyPair(MM, CFD), fx.converter,
                        Optional.of(new CfdParam(5, 10)), FxDealsUtils.getBase2DepositConverterByCommonRule(account, fx.converter, "XAA")));
        assertEquals(5.0, cfd.getMargin());
        assertEquals(500.0, cfd.getMarginInDepositCurrency());
    }

    @Test
    void uplInMarginCurrency() throws Exception {
        Converter2MarginCurrencyImpl toMargin = new Converter2MarginCurrencyImpl(fx.converter);
        FxSpotDeal deal = deal(EURGBP, 1000, 0.8, 0, 100, 0);
        // the taker's GBP/USD rates: a profit sells GBP at the bid 1.4
        assertEquals(140.0, deal.updateUPLInMarginCurrency(account, toMargin, fx.pairs));
        assertEquals(100.0, deal(EURUSD, 1000, 1.2, 0, 100, 0).updateUPLInMarginCurrency(account, toMargin, fx.pairs));
        // A CHF margin currency needs a GBP-CHF pair that the fixture lacks, so the conversion
        // fails.
        assertThrows(NullPointerException.class,
                () -> deal.updateUPLInMarginCurrency(account(10, MT, "CHF", "USD"), toMargin, fx.pairs), "no GBP-CHF pair");
    }

    @Test
    void uplInMarginCurrencyFallsBackToTheMarketMakersQuotes() throws Exception {
        // a taker without quotes: the deal's market maker converts at its GBP/USD mid 1.5
        FxSpotDeal deal = deal(EURGBP, 1000, 0.8, 0, 100, 0);
        // 100 GBP at the 1.5 mid is 150, and the result is also stored on the deal.
        assertEquals(150.0, deal.updateUPLInMarginCurrency(account(10, MT_NO_TIER, "USD", "USD"),
                new Converter2MarginCurrencyImpl(fx.converter), fx.pairs));
        assertEquals(150.0, deal.getUPLInMarginCurrency());
    }
}
