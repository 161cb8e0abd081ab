/*
 * Tests Order status and type predicates, rate improvement, contingent parts, ExternalTrade
 * creation and RejectDescriptionBuilder text. Statuses and types are looked up by string id, and
 * ids that are unknown or null throw. A trade built from an order takes its ids, rates and close
 * time from that order. The reject builder appends "key=value;" pairs in call order after
 * "reason:".
 */
package fip.orders.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.accounts.common.Account;
import fip.base.common.EnumerableNotFoundException;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class OrderTest {

    /**
     * Only id, type, status, amount and rate vary; the external id is padded with spaces to show
     * that the stored value is trimmed.
     */
    static Order order(long id, OrderType type, String status, double amount, double rate) {
        return new Order(id, 5L, 7L, amount, type, Duration.FOK, status, rate, 0L, 9L, 1000L, 0.0, false,
                " X1 ", null, true);
    }

    @Test
    @DisplayName("orders and trades")
    void ordersAndTrades() {
        // "LI" is a pending type, "E" is the executed status, and the -500 amount makes it a sell.
        Order order = order(3L, OrderType.findById("LI"), OrderStatus.findOrderStatusById("E").getId(), -500, 1.2);
        order.setExecRate(1.21);
        order.setCloseTime(2000L);
        order.setRateImprovementLimit(1.215);
        assertTrue(order.isPendingOrder() && order.isExecuted() && order.isClosed() && order.isSellDirection());
        assertEquals("X1", order.getExternalOrderId());
        // With exec rate 1.21 and improvement limit 1.215, the improvement moves the exec rate to
        // 1.215.
        order.applyRateImprovement();
        assertEquals(1.215, order.getExecRate());

        // The trade takes the improved exec rate 1.215 as its rate and the order's rate 1.2 as its
        // order rate; its execution date is the close time 2000 and its original date is the 1500
        // passed in.
        ExternalTrade trade = ExternalTrade.create(order, 1500L, "src", "note");
        assertEquals("X1", trade.getExternalTradeId());
        assertTrue(trade.getRate() == 1.215 && trade.getOrderRate() == 1.2 && trade.getOrderId() == 3L);
        assertTrue(trade.getTradeExecutionDate() == 2000L && trade.getOriginalTradeExecutionDate() == 1500L);
        assertEquals("src/note", trade.getSource() + "/" + trade.getComments());
        // Without a commission argument the trade's commission is NaN.
        assertTrue(Double.isNaN(trade.getCommissions()) && trade.isExecuted() && trade.isLimitOrder());
        // Trade equality ignores the commission of 3.0 but includes the source.
        assertEquals(trade, ExternalTrade.create(order, 1500L, "src", "note", 3.0));
        assertNotEquals(trade, ExternalTrade.create(order, 1500L, "other", "note"));
    }

    @Test
    void statusPredicates() {
        for (OrderStatus status : OrderStatus.values()) {
            Order o = order(1L, OrderType.MARKET, status.getId(), 1, 1.1);
            // Exactly these five statuses count as closed; every status is also expected to
            // round-trip through findOrderStatusById to the same constant.
            boolean closed = status == OrderStatus.EXECUTED || status == OrderStatus.SPLITTED
                    || status == OrderStatus.CANCELED || status == OrderStatus.REJECTED || status == OrderStatus.NOT_ACCEPTED;
            assertEquals(closed, o.isClosed(), status.name());
            assertEquals(status == OrderStatus.ACTIVE, o.isActive());
            assertEquals(status == OrderStatus.LOCKED, o.isLocked());
            assertSame(status, OrderStatus.findOrderStatusById(status.getId()));
        }
        // An order built from an id alone has no status, so none of the status predicates hold.
        Order unset = new Order(4L);
        assertFalse(unset.isClosed() || unset.isActive() || unset.hasPendingStatus());
        // The status id "EX" is refused, as is a null status on the setter.
        assertThrows(IllegalArgumentException.class, () -> order(1L, OrderType.MARKET, "EX", 1, 1));
        assertThrows(IllegalArgumentException.class, () -> unset.setStatus(null));
        assertThrows(EnumerableNotFoundException.class, () -> OrderStatus.findOrderStatusById("Z"));
        assertThrows(EnumerableNotFoundException.class, () -> OrderStatus.findOrderStatusById(null));
    }

    @Test
    void typePredicatesAndLookup() {
        // Only these types are pending; LIMIT_FOK and STOP_GTC are expected not to be, despite
        // their limit and stop names.
        OrderType[] pending = {OrderType.LIMIT, OrderType.STOP, OrderType.OCO, OrderType.X_LIMIT, OrderType.X_STOP,
                OrderType.MIT, OrderType.X_MIT, OrderType.LIMIT_GTC, OrderType.X_LIMIT_GTC};
        OrderType[] notPending = {OrderType.MARKET, OrderType.TRUE_MARKET, OrderType.LIMIT_FOK, OrderType.STOP_GTC,
                OrderType.X_MKT, OrderType.UNDEFINED};
        for (OrderType t : pending) {
            assertTrue(order(1L, t, "P", 1, 1).isPendingOrder(), t.getId());
            assertSame(t, OrderType.findById(t.getId()));
        }
        for (OrderType t : notPending) {
            assertFalse(order(1L, t, "P", 1, 1).isPendingOrder(), t.getId());
        }
        assertThrows(EnumerableNotFoundException.class, () -> OrderType.findById("NOPE"));
        assertThrows(EnumerableNotFoundException.class, () -> OrderType.findById(null));

        Order stop = order(1L, OrderType.STOP, "P", 1, 1.3);
        assertFalse(stop.isTrailingStopOrder());
        // A stop order becomes a trailing stop once trailing pips are set.
        stop.setTrailingPips(0.002);
        assertTrue(stop.isTrailingStopOrder());
    }

    @Test
    void rateImprovementOnlyWithPositiveLimit() {
        Order o = order(1L, OrderType.MARKET, "E", 1, 1.1);
        // Before an exec rate is set the actual rate is the order rate 1.1.
        assertEquals(1.1, o.getActualRate());
        o.setExecRate(1.1001);
        // A negative limit blocks improvement, so the actual rate stays at the exec rate 1.1001.
        o.setRateImprovementLimit(-1);
        assertFalse(o.canRateBeImproved());
        o.applyRateImprovement();
        assertEquals(1.1001, o.getActualRate());
    }

    @Test
    void contingentPartsAppendAndMarkChildren() {
        Order master = order(1L, OrderType.MARKET, "P", 1, 1.1);
        assertFalse(master.hasContingentPart());
        // The array fetched before any part is added stays empty afterwards, so later additions do
        // not write into it.
        Order[] before = master.getContingentPart();
        Order child = order(2L, OrderType.STOP, "W", -1, 1.0);
        child.setMasterOrderId(1L);
        master.addContingentPart(child);
        // A null order, a null array and null elements inside an array are all skipped, so only
        // the two real parts remain, in the order added.
        master.addContingentPart((Order) null);
        master.addContingentPart((Order[]) null);
        master.addContingentPart(new Order[]{null, order(3L, OrderType.LIMIT, "W", -1, 1.2)});
        assertEquals(0, before.length);
        assertEquals(2, master.getContingentPart().length);
        assertSame(child, master.getContingentPart()[0]);
        assertEquals(3L, master.getContingentPart()[1].getOrderId());
        // A master holding parts is an open ticket order, and a child with a master id is a
        // contingent part and not an open ticket.
        assertTrue(master.isOpenTicketOrder());
        assertTrue(child.isContingentPart());
        assertFalse(child.isOpenTicketOrder());
    }

    @Test
    @DisplayName("reject descriptions")
    void rejectDescriptions() {
        Account account = new Account(5L);
        account.setAccountStatus((short) 2);
        account.setMargin(100.0);
        // The expected text shows account value 1050.0 as COD 1000.0 plus UPL 50.0.
        account.setCODInMarginCurrency(1000.0);
        account.setUPLInMarginCurrency(50.0);
        String text = RejectDescriptionBuilder.create("marginCheck").accountStatus(account).build();
        // the short status takes the double overload of value(..)
        assertEquals("marginCheck:getAccountStatus=2.0;margin=100.0;accountValue=1050.0;upl=50.0;cod=1000.0;", text);
    }

    @Test
    void rejectDescriptionValues() {
        RejectDescriptionBuilder b = RejectDescriptionBuilder.create("r");
        assertEquals("r:", b.build());
        // Pairs are kept in call order and a repeated key "a" is appended again rather than
        // replaced; a null object prints as "null".
        b.nullValue("a").trueValue("b").falseValue("c").value("d", 1.5).value("e", (Object) null).value("a", "x")
                .throwable(new IllegalStateException("boom"));
        assertEquals("r:a=null;b=true;c=false;d=1.5;e=null;a=x;"
                + "exception=class:class java.lang.IllegalStateException, message=boom;", b.toString());
        // A null throwable or null account throws instead of being written as text.
        assertThrows(NullPointerException.class, () -> b.throwable(null));
        assertThrows(NullPointerException.class, () -> b.accountStatus(null));
    }
}
