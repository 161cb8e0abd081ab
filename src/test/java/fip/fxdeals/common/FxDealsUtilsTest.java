/*
 * Checks the margin helpers of FxDealsUtils against the shared DealsFixture: leverage margin for
 * spot pairs, the CFD percentage rule that a system property switches on, rounding after
 * conversion, and margin set on a ticket from per-account deal settings. The local margin helper
 * fixes the taker, the market maker, USD as the margin currency and leverage 100, so each case
 * varies only the pair, the amount and the CFD parameter. Property changes are wrapped in
 * withProperty so that each check sees the setting it names.
 */
package fip.fxdeals.common;

import static fip.fxdeals.common.DealsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;

import fip.accounts.common.IAccountsCache;
import fip.fxdeals.common.ticket.Ticket;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.mm.IMMakerCache;
import fip.mtmm.common.FxDealCommission;
import fip.mtmm.common.FxDealCommission.CommissionUnit;
import fip.quotes.common.quotecache.ILastQuotesCache;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxDealsUtilsTest {
    private static final String CFD_OFF = FxDealsUtils.IS_CFD_MARGIN_CALCULATION_DISABLED_PROP_NAME;
    private final DealsFixture fx = new DealsFixture();
    /**
     * Per the comments below, 5 is the percentage the CFD rule charges and 10 the units per
     * contract, so 100 contracts weigh 1,000 units of the base.
     */
    private final Optional<CfdParam> cfd = Optional.of(new CfdParam(5, 10));

    /**
     * The amount is in base units and its sign gives the side; leverage 100 divides the USD weight
     * unless the CFD rule applies.
     */
    private double margin(long cpId, double amount, Optional<CfdParam> cfdParam) throws Exception {
        return FxDealsUtils.computeMargin(MT, MM, cpId, amount, "USD", 100, fx.pairs, fx.converter, cfdParam);
    }

    @Test
    @DisplayName("margin and weight")
    void marginByLeverage() throws Exception {
        // 100,000 EUR is 125,000 USD at the EUR/USD mid; at leverage 100 the margin is 1,250
        assertEquals(1250.0, margin(EURUSD, 100000, Optional.absent()));
        // The margin uses the size of the amount, so -100,000 gives the same 1,250 as a buy.
        assertEquals(1250.0, margin(EURUSD, -100000, Optional.absent()), "a sell needs the same margin");
    }

    @Test
    void cfdRuleOnlyWhenSwitchedOn() throws Exception {
        // by default the CFD rule is off: 100 contracts times 10 is 1,000 XAA, 100,000 USD, over leverage 100
        withProperty(CFD_OFF, null, () -> assertEquals(1000.0, margin(CFD, 100, cfd)));
        // switched on: 5 % of the amount, leverage unused
        withProperty(CFD_OFF, "false", () -> assertEquals(5.0, margin(CFD, 100, cfd)));
        // Even with the rule switched on, a pair without a CFD parameter keeps the leverage
        // formula.
        withProperty(CFD_OFF, "false", () -> assertEquals(1250.0, margin(EURUSD, 100000, Optional.absent())));
    }

    @Test
    void cfdMarginAndRounding() throws Exception {
        // The sign is dropped: 5 % of 10,000 is 500, with 2 as the number of decimals kept.
        assertEquals(500.0, FxDealsUtils.computeCfdMargin(-10000, new CfdParam(5, 1), 2));
        // A CFD margin cannot be computed without its parameter, so null fails at once.
        assertThrows(NullPointerException.class, () -> FxDealsUtils.computeCfdMargin(1, null, 2));
        // The converter runs first and rounding follows: 1 / 3 to two decimals is 0.33.
        assertEquals(0.33, FxDealsUtils.convertAndRound(amount -> amount / 3, 1, 2));
        // rounded to the target currency: 1 GBP at the GBP/USD mid 1.5
        assertEquals(1.5, FxDealsUtils.convertAndRound(MM, MT, 1, "GBP", "USD", fx.converter));
    }

    @Test
    void initializeMarginForTicket() {
        FxDealSettingsCache settings = new FxDealSettingsCache();
        // Account 10 on EUR/USD gets settings whose 50 divides the ticket's 125,000 weight into
        // the 2,500 checked below.
        settings.addFxDealSettings(10, EURUSD,
                new FxDealSettings(100000, 50, new FxDealCommission('L', 7, 100000, "USD", EURUSD, CommissionUnit.USD)));
        // Any account id resolves to an account of the fixture taker with USD currencies.
        IAccountsCache accounts = id -> account(id, MT, "USD", "USD");
        // The supplier hands initializeMarginForTicket every cache it reads, and it reports no CFD
        // parameter for any pair, so only leverage applies.
        FxDealsUtils.IFxDealsUtilsSupplier helper = new FxDealsUtils.IFxDealsUtilsSupplier() {
            public Optional<CfdParam> getCfdParam(long currencyPairId) {
                return Optional.absent();
            }

            public IFxDealSettingsCache getFxDealSettingsCache() {
                return settings;
            }

            public IAccountsCache getAccountsCache() {
                return accounts;
            }

            public ICurrencyPairsCache getCurrencyPairsCache() {
                return fx.pairs;
            }

            public ILastQuotesCache getLastQuotesCache() {
                return fx.quotes;
            }

            public IMMakerCache getMarketMakersCache() {
                return fx.makers;
            }
        };
        Ticket ticket = new Ticket(1, MM, 10, EURUSD, 1.25, 0, 0, 0, 100000, 100000, 1, "", 125000, 1, null);
        // The lookup passed here yields null for every bank and pair, so the margin comes from the
        // settings alone.
        FxDealsUtils.initializeMarginForTicket(ticket, (bankId, cpId) -> null, helper);
        assertEquals(2500.0, ticket.getMargin());

        // Account 11 has no settings entry, and the failure must name that account so the missing
        // configuration can be traced.
        Ticket noSettings = new Ticket(2, MM, 11, EURUSD, 1.25, 0, 0, 0, 100000, 100000, 1, "", 125000, 1, null);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> FxDealsUtils.initializeMarginForTicket(noSettings, (bankId, cpId) -> null, helper));
        assertTrue(e.getMessage().contains("accId=11"), e.getMessage());
    }
}
