/*
 * Tests OrderRateController.checkRate and getCheckRateString, which test an order's rate against
 * the quote's bid or ask using rate control parameters. The controller looks those parameters up
 * by the account's taker id, the pair and the account's market maker id. The params overload
 * records the reason for a refusal in a RejectDescriptionBuilder and returns false. The Order
 * array overload throws OrderCheckException carrying an error code and the failing order. Market
 * orders get a band around the market, limit and stop orders a minimum distance, trailing orders a
 * minimum trailing value, and OCO orders a check on both legs.
 */
package fip.ordprocessing.common.ratecontroller;

import static org.junit.jupiter.api.Assertions.*;

import fip.accounts.common.Account;
import fip.base.common.cp.CurrencyPair;
import fip.mmaker.common.cp.CurrencyPairCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mmaker.common.op.RateControlParams;
import fip.orders.common.Duration;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.OrderType;
import fip.orders.common.RejectDescriptionBuilder;
import fip.orders.common.excp.OrderCheckException;
import fip.quotes.common.Quote;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

/**
 * EUR/USD (id 1, pip 0.0001) of market maker 10, bid 1.1000 / ask 1.1002; auto good rate 3, auto
 * bad rate 2, limit difference 5 and stop difference 10 pips, auto rate factor 1.5.
 */
class OrderRateControllerTest {

    /**
     * MM and MT must match the ids set on the account, or the lookup lambda returns no parameters.
     */
    private static final long MM = 10L, MT = 20L, CP = 1L;
    private static final Quote QUOTE = new Quote(77L, 3L, CP, 1.1000, 1.1002, 1e6, 0L, 0L);
    private static final RateControlParams PARAMS = new RateControlParams(MM, CP, 0L, 3, 2, 0, 0, 5, 0, 0, 10, 0, 0, 1.5);

    private final Account account = new Account(5L);
    private final OrderRateController controller;

    OrderRateControllerTest() {
        List<IMMCurrencyPair> pairs = new ArrayList<>();
        pairs.add(new MMCurrencyPair(new CurrencyPair(CP, "EUR", "USD", 0.0001, 5, null, null, "FOREX"), 3L, 1, 2, 1e5));
        // the rate control cache is the caller's: this one answers only for our taker, pair and maker
        controller = new OrderRateController(new CurrencyPairCache(List.of(new MMCurrencyPairsCache(MM, pairs))),
                (mtId, cpId, mmId) -> mtId == MT && cpId == CP && mmId == MM ? PARAMS : null);
        // These ids feed the rate control lookup, so they must equal MM and MT for PARAMS to be
        // found.
        account.setMMId(MM);
        account.setMTId(MT);
    }

    private boolean check(OrderParams p) {
        return check(p, false, new RejectDescriptionBuilder("t"));
    }

    private boolean check(OrderParams p, boolean scoring, RejectDescriptionBuilder b) {
        // The scoring flag and the three numbers go to checkRate unchanged; the scoring test shows
        // the effect of the flag.
        return controller.checkRate(p, account, QUOTE, scoring, 5, 6, 10, b);
    }

    private static OrderParams market(double amount, double rate) {
        return OrderParams.marketOrder(CP, 5L, amount, rate, 9L);
    }

    private static OrderParams limit(double amount, double rate) {
        return OrderParams.limitOrder(CP, 5L, amount, rate, 9L);
    }

    private static OrderParams stop(double amount, double rate) {
        return OrderParams.stopOrder(CP, 5L, amount, rate, 9L);
    }

    @Test
    @DisplayName("order rate control")
    void orderRateControl() {
        // Buy market at 1.1004 lies inside ask - 2 pips .. ask + 3 pips, which is 1.1000..1.1005.
        assertTrue(check(market(1000, 1.1004)));
        RejectDescriptionBuilder b = new RejectDescriptionBuilder("checkRate");
        // A buy limit must be at least 5 pips below the ask (at most 1.0997), so 1.0999 is
        // refused. The description names the order type, the auto rate, the order rate and the ask
        // it was compared with.
        assertFalse(check(limit(1000, 1.0999), false, b));
        assertEquals("checkRate:orderType=LI;autoRate=2.0;orderRate=1.0999;marketRate=1.1002;", b.build());
        // Both OCO legs pass: the limit 1.0990 is at most 1.0997, and the stop 1.1020 is at least
        // ask + 10 pips = 1.1012.
        assertTrue(check(OrderParams.ocoOrder(CP, 5L, 1000, 1.0990, 1.1020, 9L)));
    }

    @Test
    void marketRangeUsesAutoBadRateOnTheTradersSideAndAutoGoodRateOnTheOther() {
        // buy: ask - 2 pips .. ask + 3 pips; sell: bid - 3 pips .. bid + 2 pips
        assertTrue(check(market(1000, 1.1000)) && check(market(1000, 1.1005)));
        // 1.0999 is 3 pips under the ask, past the 2-pip side; 1.1006 is 4 pips over, past the
        // 3-pip side.
        assertFalse(check(market(1000, 1.0999)) || check(market(1000, 1.1006)));
        // The sell band mirrors the buy band around the bid 1.1000: from 1.0997 up to 1.1002.
        assertTrue(check(market(-1000, 1.0997)) && check(market(-1000, 1.1002)));
        assertFalse(check(market(-1000, 1.0996)) || check(market(-1000, 1.1003)));
    }

    @Test
    void limitAndStopKeepTheirDistanceFromTheMarket() {
        // A buy limit exactly 5 pips below the ask passes, and so does one far below (0.5). A sell
        // limit must be at least bid + 5 pips = 1.1005.
        assertTrue(check(limit(1000, 1.0997)) && check(limit(1000, 0.5)) && check(limit(-1000, 1.1005)));
        // 1.1004 is only 4 pips above the bid. 10.5 is above the highest sell rate, which
        // getCheckRateString shows as 9.9999.
        assertFalse(check(limit(-1000, 1.1004)) || check(limit(-1000, 10.5)));
        // A buy stop needs at least ask + 10 pips = 1.1012, and a sell stop at most bid - 10 pips
        // = 1.0990; one pip closer is refused.
        assertTrue(check(stop(1000, 1.1012)) && check(stop(-1000, 1.0990)));
        assertFalse(check(stop(1000, 1.1011)) || check(stop(-1000, 1.0991)));
    }

    @Test
    void trailingValueMustReachTheStopDifferenceAndOcoBothLegs() {
        // A trailing value of 0.0010 is exactly the 10-pip stop difference and passes; 0.0005 is
        // refused and the value is written to the description.
        assertTrue(check(OrderParams.trailingStopOrder(CP, 5L, -1000, 1.0980, 0.0010, 9L)));
        RejectDescriptionBuilder b = new RejectDescriptionBuilder("t");
        assertFalse(check(OrderParams.trailingStopOrder(CP, 5L, -1000, 1.0980, 0.0005, 9L), false, b));
        assertTrue(b.build().contains("trailingValue=5.0E-4;"));
        b = new RejectDescriptionBuilder("t");
        // The OCO buy stop 1.1005 is only 3 pips above the ask; the description ends with the
        // failed stop leg, marked as the brother order.
        assertFalse(check(OrderParams.ocoOrder(CP, 5L, 1000, 1.0990, 1.1005, 9L), false, b));
        assertTrue(b.build().endsWith("brotherOrderType=ST;autoRate=2.0;orderRate=1.1005;marketRate=1.1002;"));
        // Sell OCO refused because its limit 1.1000 is below bid + 5 pips.
        assertFalse(check(OrderParams.ocoOrder(CP, 5L, -1000, 1.1000, 1.0980, 9L)));
        // The legs 1.1010 and 1.0980 are in range, but a 1-pip trailing value is below the 10-pip
        // stop difference.
        assertFalse(check(OrderParams.trailingOcoOrder(CP, 5L, -1000, 1.1010, 1.0980, 0.0001, 9L)));
    }

    @Test
    void scoringWidensMarketRangeAndFillOrKillHasNone() {
        account.setNumWins(10); // auto rate 6: bad 6 and good 9 pips
        RejectDescriptionBuilder b = new RejectDescriptionBuilder("t");
        // With scoring the buy band grows to ask - 6 .. ask + 9 pips, so 1.0996 and 1.1011 pass.
        // The builder records that the band came from the score.
        assertTrue(check(market(1000, 1.0996), true, b) && check(market(1000, 1.1011), true, b));
        assertTrue(b.build().startsWith("t:agbr=fromScore;"));
        // The same rate without scoring is checked against the 2-pip band and refused.
        assertFalse(check(market(1000, 1.0996)));
        // A LIMIT_FOK order gets no band: the ask 1.1002 passes, 1.1001 one pip under is refused,
        // and the builder records that no band applied.
        OrderParams fok = market(1000, 1.1002);
        fok.setOrderType(OrderType.LIMIT_FOK);
        b = new RejectDescriptionBuilder("t");
        assertTrue(check(fok, true, b));
        assertTrue(b.build().startsWith("t:agbr=no agbr;"));
        fok = market(1000, 1.1001);
        fok.setOrderType(OrderType.LIMIT_FOK);
        assertFalse(check(fok, true, b));
    }

    @Test
    void checkRateString() {
        // The range printed for a buy market order is ask - 2 .. ask + 3 pips.
        assertEquals("(rate, minBuyRate, maxBuyRate)=(1.1004, 1.1, 1.1005)",
                controller.getCheckRateString(market(1000, 1.1004), account, QUOTE));
        // An OCO prints one triple per leg: the sell limit runs from bid + 5 pips to 9.9999, the
        // sell stop from 1.0E-5 to bid - 10 pips.
        String oco = controller.getCheckRateString(OrderParams.ocoOrder(CP, 5L, -1000, 1.1010, 1.0980, 9L), account, QUOTE);
        assertTrue(oco.startsWith("(rate, minSellRate, maxSellRate)=(1.101, 1.1005, 9.9999)"
                + "(rate, minSellRate, maxSellRate)=(1.098, 1.0E-5, 1.099"), oco);
        // a type without a rate helper has no range and always fails
        OrderParams mit = OrderParams.getRateParams(1L, CP, 5L, OrderType.MIT, 1.1002, 1000, 9L);
        assertFalse(check(mit));
        assertEquals("", controller.getCheckRateString(mit, account, QUOTE));
    }

    private static Order order(long id, OrderType type, double amount, double rate) {
        // Builds a GTC order; only id, type, amount and rate vary between tests.
        return new Order(id, 5L, CP, amount, type, Duration.GTC, "W", rate, 0L, 9L, 0L, 0.0, false, null, null, false);
    }

    private OrderCheckException refused(Order... orders) {
        // Calls the array overload with scoring off and zeros, and hands back the thrown exception
        // so its code, order and message can be checked.
        return assertThrows(OrderCheckException.class, () -> controller.checkRate(orders, account, QUOTE, false, 0, 0, 0));
    }

    @Test
    void ordersOutOfRangeThrowWithTheirCode() throws OrderCheckException {
        Order limit = order(1L, OrderType.LIMIT, 1000, 1.0999);
        limit.setMasterOrderId(9L);
        // The stop passes, but the limit 1.0999 is too close to the ask. Because the limit has a
        // master order id, the code is 13, and the exception carries that limit.
        OrderCheckException e = refused(order(2L, OrderType.STOP, 1000, 1.1020), limit);
        assertEquals(13, e.getErrorCode());
        assertSame(limit, e.getOrder());
        assertTrue(e.getMessage().startsWith("Rate(s) of contingent part(limit 1.0999, stop 1.102)"), e.getMessage());

        Order badStop = order(3L, OrderType.STOP, 1000, 1.1010);
        // Neither leg has a master, and the stop 1.1010 is under 1.1012, so the code is 2 and the
        // builder describes the stop leg.
        e = refused(order(4L, OrderType.LIMIT, 1000, 1.0990), badStop);
        assertEquals(2, e.getErrorCode());
        assertSame(badStop, e.getOrder());
        assertTrue(e.getRejectDescriptionBuilder().build().startsWith("checkRate:orderType=ST;"), "the failed leg is described");
        // A sell stop at 1.0995 is above bid - 10 pips = 1.0990.
        e = refused(order(5L, OrderType.STOP, -1000, 1.0995));
        assertEquals(2, e.getErrorCode());
        assertTrue(e.getMessage().startsWith("Pending order rate(s) (ST 1.0995) is too close"), e.getMessage());

        // With scoring on and these arguments, a buy 6 pips under the ask goes through without an
        // exception.
        controller.checkRate(new Order[]{order(8L, OrderType.MARKET, 1000, 1.0996)}, account, QUOTE, true, 6, 6, 1);
        // A market order combined with another order in one array is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> controller.checkRate(
                new Order[]{order(9L, OrderType.MARKET, 1000, 1.1), order(10L, OrderType.LIMIT, 1000, 1.0990)},
                account, QUOTE, false, 0, 0, 0));
    }
}
