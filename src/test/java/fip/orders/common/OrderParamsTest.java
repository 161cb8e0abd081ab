/*
 * Tests OrderParams, the parameter object for placing orders, covering its factory methods, OCO
 * group splitting, contingent chains, copying, rate markup and serialization. The factories place
 * the rate in the limit, stop or market field according to the order type, and getOrderRate reads
 * it back from that field. An OCO order holds two rates and is split into a limit leg and a stop
 * leg that share its group id, quote id, offline flag and external id. Account, offline flag and
 * quote id set on a master are expected on every order down its contingent chain.
 */
package fip.orders.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.quotes.common.Quote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class OrderParamsTest {

    /**
     * The quote offers 1.1000 and 1.1002, and the market-order test shows which side each
     * direction takes.
     */
    private static final Quote QUOTE = new Quote(1L, 2L, 7L, 1.1000, 1.1002, 1e6, 0L, 0L);

    @Test
    @DisplayName("order parameters")
    void orderParameters() {
        OrderParams buy = OrderParams.marketOrder(QUOTE, 5L, 1000, 9L);
        // The sign of the amount sets the direction: +1000 buys at 1.1002 and -1000 sells at
        // 1.1000.
        OrderParams sell = OrderParams.marketOrder(QUOTE, 5L, -1000, 9L);
        assertEquals(1.1002, buy.getOrderRate());
        assertEquals(1.1000, sell.getOrderRate());
        assertTrue(buy.isMarketOrder() && buy.isBuyDirection() && sell.isSellDirection());

        OrderParams oco = OrderParams.ocoOrder(7L, 5L, 1000, 1.0990, 1.1020, 9L, "EXT");
        // The three ids are the OCO group id, then the limit leg's order id, then the stop leg's
        // order id, as the leg assertions below show.
        oco.setLimitStopOrderIds(100L, 101L, 102L);
        oco.setQuoteId(55L);
        oco.setOffline(true);
        // The limit leg comes first with rate 1.0990 and the stop leg second with 1.1020.
        OrderParams[] legs = oco.getOCOGroupParams();
        assertEquals(2, legs.length);
        assertTrue(legs[0].isLimitOrder() && legs[0].getOrderId() == 101L && legs[0].getOrderRate() == 1.0990);
        assertTrue(legs[1].isStopOrder() && legs[1].getOrderId() == 102L && legs[1].getOrderRate() == 1.1020);
        for (OrderParams leg : legs) {
            assertTrue(leg.getOCOGroupId() == 100L && leg.getQuoteId() == 55L && leg.isOffline());
            assertEquals("EXT", leg.getExternalOrderId());
        }
    }

    @Test
    void factoriesPutTheRateInTheFieldOfTheirType() {
        OrderParams limit = OrderParams.limitOrder(7L, 5L, 1000, 1.09, 9L);
        OrderParams stop = OrderParams.stopOrder(7L, 5L, -1000, 1.08, 9L);
        OrderParams trailing = OrderParams.trailingStopOrder(7L, 5L, 1000, 1.12, 0.002, 9L);
        OrderParams oco = OrderParams.ocoOrder(7L, 5L, 1000, 1.09, 1.12, 9L);
        assertEquals(1.09, limit.getOrderRate());
        assertTrue(limit.isPendingOrder() && !limit.isMarketOrder());
        // A non-OCO order returns a one-element array holding itself.
        assertArrayEquals(new Object[]{limit}, limit.getOCOGroupParams());
        assertTrue(stop.getOrderRate() == 1.08 && !stop.isTrailingStopOrder());
        assertTrue(trailing.getOrderRate() == 1.12 && trailing.isTrailingStopOrder());
        // an OCO order has two rates and no single order rate
        assertEquals(0.0, oco.getOrderRate());
        assertTrue(oco.isPendingOrder() && !oco.isTrailingStopOrder());
        // In a trailing OCO only the stop leg carries the trailing distance; the limit leg's
        // trailing pips stay 0.
        OrderParams[] legs = OrderParams.trailingOcoOrder(7L, 5L, 1000, 1.09, 1.12, 0.003, 9L).getOCOGroupParams();
        assertEquals(0.0, legs[0].getTrailingPips());
        assertTrue(legs[1].isTrailingStopOrder());

        // An undefined order stores its rate as the limit rate, counts as a market order, and with
        // no amount has neither direction.
        OrderParams undefined = OrderParams.undefinedOrder(7L, 5L, 9L, "E1", 1.2);
        assertSame(OrderType.UNDEFINED, undefined.getOrderType());
        assertEquals(1.2, undefined.getLimitRate());
        assertTrue(undefined.isMarketOrder() && !undefined.isBuyDirection() && !undefined.isSellDirection());
    }

    @Test
    void rateParamsPlaceTheRateByType() {
        assertEquals(1.3, OrderParams.getRateParams(1L, 7L, 5L, OrderType.STOP, 1.3, 10, 9L).getStopRate());
        assertEquals(1.3, OrderParams.getRateParams(1L, 7L, 5L, OrderType.LIMIT_GTC, 1.3, 10, 9L).getLimitRate());
        // MIT puts the rate in the market field, yet it is still a pending order and getOrderRate
        // returns 1.3 from that field.
        OrderParams mit = OrderParams.getRateParams(1L, 7L, 5L, OrderType.MIT, 1.3, 10, 9L);
        assertEquals(1.3, mit.getMarketRate());
        assertTrue(mit.isPendingOrder());
        assertEquals(1.3, mit.getOrderRate());
    }

    /**
     * Builds a three-level chain: a market master, then a stop, then a limit hung off the stop.
     */
    private static OrderParams chain() {
        OrderParams master = OrderParams.marketOrder(7L, 5L, 1000, 1.1, 9L);
        OrderParams stop = OrderParams.stopOrder(7L, 5L, -1000, 1.08, 9L);
        OrderParams limit = OrderParams.limitOrder(7L, 5L, -1000, 1.15, 9L);
        stop.setContingentParams(limit);
        master.setContingentParams(stop);
        return master;
    }

    @Test
    void accountOfflineAndQuoteGoDownTheContingentChain() {
        OrderParams master = chain();
        // setAccountId returns the order it was given, so it can be chained.
        assertSame(master, OrderParams.setAccountId(master, 77L));
        master.setOffline(true);
        master.setQuoteId(88L);
        for (OrderParams p = master; p != null; p = p.getContingentParams()) {
            assertEquals(77L, p.getAccountId());
            assertTrue(p.isOffline());
            assertEquals(88L, p.getQuoteId());
        }
    }

    @Test
    void copyIsDeepAndEqual() {
        OrderParams master = chain();
        master.setExternalOrderId("X");
        master.setDuration(Duration.GTC);
        master.setMtPipPrice(0.0001);
        master.setRateImprovementLimit(1.2);
        // The copy is equal with the same hash, but its contingent part is a separate object:
        // setting the copy's child amount to 5 leaves the master's child at -1000.
        OrderParams copy = OrderParams.copyOfOrderParams(master);
        assertEquals(master, copy);
        assertEquals(master.hashCode(), copy.hashCode());
        assertNotSame(master.getContingentParams(), copy.getContingentParams());
        copy.getContingentParams().setAmount(5);
        assertEquals(-1000, master.getContingentParams().getAmount());
        assertThrows(NullPointerException.class, () -> OrderParams.copyOfOrderParams(null));
    }

    @Test
    void deriveAddsMarkupToSetRatesOfCopyAndFirstContingentPart() {
        OrderParams limit = OrderParams.limitOrder(7L, 5L, 1000, 1.2, 9L);
        limit.setContingentParams(OrderParams.stopOrder(7L, 5L, -1000, 1.19, 9L));
        // derive adds the markup only to rates that are set: limit 1.2 + 0.0005 = 1.2005 while
        // market and stop stay 0, and the contingent stop 1.19 becomes 1.1905; the original order
        // is left unchanged.
        OrderParams derived = limit.derive(0.0005);
        assertEquals(1.2005, derived.getLimitRate(), 1e-12);
        assertEquals(0.0, derived.getMarketRate() + derived.getStopRate());
        assertEquals(1.1905, derived.getContingentParams().getStopRate(), 1e-12);
        assertEquals(1.2, limit.getLimitRate());
        assertEquals(1.19, limit.getContingentParams().getStopRate());
        // A negative markup subtracts: 1.2 - 0.0005 = 1.1995.
        assertEquals(1.1995, limit.derive(-0.0005).getLimitRate(), 1e-12);
    }

    @Test
    void serializationRoundTripKeepsTypesCanonicalAndDropsTransientState() throws Exception {
        OrderParams oco = OrderParams.ocoOrder(7L, 5L, 1000, 1.09, 1.12, 9L, "E");
        oco.setContingentParams(OrderParams.stopOrder(7L, 5L, -1000, 1.08, 9L));
        oco.setDuration(Duration.IOC);
        oco.setRateImprovementLimit(1.1);
        oco.setRateCheckSkipped(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(oco);
        }
        OrderParams read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (OrderParams) in.readObject();
        }
        // After Java serialization the order type is the same OCO constant instance, and the
        // contingent part and duration are kept.
        assertSame(OrderType.OCO, read.getOrderType());
        assertTrue(read.isOCOOrder());
        assertTrue(read.getContingentParams().isStopOrder());
        assertEquals(Duration.IOC, read.getDuration());
        // The PL difference delta reads NaN after reading back, while the rate improvement limit
        // 1.1 comes back as 0 and the skipped rate check comes back false.
        assertTrue(Double.isNaN(read.getPlDiffDelta()));
        assertEquals(0.0, read.getRateImprovementLimit());
        assertFalse(read.isRateCheckSkipped());
    }
}
