/*
 * Checks Ticket valuation: updateUpl prices the ticket at the closing side of a EUR/GBP quote,
 * then converts the counter-currency profit into the account's margin and deposit currencies
 * through the fixture's pairs and converter. The account here has USD as its margin currency and
 * EUR as its deposit currency. The tests also cover the CFD multiplier, failures partway through
 * an update and margin derived from the weight.
 */
package fip.fxdeals.common.ticket;

import static fip.fxdeals.common.DealsFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;

import fip.accounts.common.Account;
import fip.fxdeals.common.CfdParam;
import fip.fxdeals.common.DealsFixture;
import fip.fxdeals.common.FxDealsUtils;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class TicketTest {
    private final DealsFixture fx = new DealsFixture();
    private final Account account = account(10, MT, "USD", "EUR");

    private static Ticket ticket(long cpId, double amount, double rate, double weight) {
        // The amount goes in twice, and the weight is given directly; the rate is the opening
        // rate.
        return new Ticket(1, MM, 10, cpId, rate, 0, 0, 0, amount, amount, 1, "", weight, 1, null);
    }

    private double upl(Ticket ticket, Account account, Optional<CfdParam> cfd) {
        // Every valuation here uses a EUR/GBP quote with bid 0.85 and ask 0.86.
        return ticket.updateUpl(account, quote(EURGBP, 0.85, 0.86), fx.converter, fx.pairs, cfd);
    }

    @Test
    @DisplayName("ticket valuation")
    void uplInCounterMarginAndDeposit() {
        // 100,000 EUR/GBP bought at 0.80, closed at the bid 0.85: 5,000 GBP,
        // 7,000 USD at the GBP/USD bid 1.4 and 6,250 EUR at the EUR/GBP ask 0.80
        Ticket ticket = ticket(EURGBP, 100000, 0.80, 0);
        // The returned value is the margin-currency profit; the counter and deposit values are
        // read back from the ticket.
        assertEquals(7000.0, upl(ticket, account, Optional.absent()));
        assertEquals(5000.0, ticket.getUplInCounterCurrency(), 1e-8);
        assertEquals(7000.0, ticket.getUplInMarginCurrency());
        assertEquals(6250.0, ticket.getUplInDepositCurrency());
    }

    @Test
    void counterToMarginPairIdIsKeptWhole() {
        // GBP/USD has id 200, beyond a byte
        Ticket ticket = ticket(EURGBP, 100000, 0.80, 0);
        upl(ticket, account, Optional.absent());
        // The pair used for the counter-to-margin conversion is recorded on the ticket, and its id
        // must appear in full in toString.
        assertTrue(ticket.toString().contains("second2MarginCurrencyPairId=200,"), ticket.toString());
    }

    @Test
    void cfdMultiplierAndCounterAsMarginCurrency() {
        // With GBP as both margin and deposit currency no conversion applies: 5,000 × 10 units per
        // contract = 50,000.
        assertEquals(50000.0, ticket(EURGBP, 100000, 0.80, 0).updateUpl(account(10, MT, "GBP", "GBP"),
                quote(EURGBP, 0.85, 0.86), fx.converter, fx.pairs, Optional.of(new CfdParam(5, 10))));
    }

    @Test
    void uplFailures() {
        Ticket ticket = ticket(EURGBP, 100000, 0.80, 0);
        upl(ticket, account, Optional.absent());
        // A CHF account needs a GBP-CHF pair that the fixture lacks; a null quote fails as well.
        assertThrows(NullPointerException.class, () -> upl(ticket, account(10, MT, "CHF", "CHF"), Optional.absent()), "no GBP-CHF pair");
        assertThrows(NullPointerException.class, () -> ticket.updateUpl(account, null, fx.converter, fx.pairs, Optional.absent()));
        // a taker without quotes: the counter-currency value moves, the converted ones stay
        assertThrows(IllegalStateException.class, () -> upl(ticket, account(10, MT_NO_TIER, "USD", "EUR"), Optional.of(new CfdParam(5, 2))));
        assertEquals(10000.0, ticket.getUplInCounterCurrency(), 1e-8);
        assertEquals(7000.0, ticket.getUplInMarginCurrency());
    }

    @Test
    void marginFromWeight() throws Exception {
        // With the CFD rule off by default, the margin is the weight over leverage: 15,000 / 50 =
        // 300.
        Ticket ticket = ticket(CFD, -100, 150, 15000);
        ticket.computeMarginFromWeight(50, Optional.of(new CfdParam(5, 10)), null, fx.pairs.getCurrencyPair(MM, CFD), "USD");
        assertEquals(300.0, ticket.getMargin());
        withProperty(FxDealsUtils.IS_CFD_MARGIN_CALCULATION_DISABLED_PROP_NAME, "false", () ->
                ticket.computeMarginFromWeight(50, Optional.of(new CfdParam(5, 10)), null, fx.pairs.getCurrencyPair(MM, CFD), "USD"));
        // Switched on, the rule gives 5 % of the 100 contracts, and leverage plays no part.
        assertEquals(5.0, ticket.getMargin());
    }
}
