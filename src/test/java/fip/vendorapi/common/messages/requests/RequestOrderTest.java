/*
 * Checks Order.from, which turns a vendor request into an Order. A DealRequest supplies every
 * field: its direction text is parsed ignoring case, and a NaN rate marks a true-market order. Any
 * other RequestBase yields only ids, symbol, direction and volume, with rate 0.0 and an empty
 * client user id. A null request gives null.
 */
package fip.vendorapi.common.messages.requests;

import static org.junit.jupiter.api.Assertions.*;

import fip.vendorapi.common.Direction;

import org.junit.jupiter.api.Test;

class RequestOrderTest {

    /** A request other than a deal request, as a vendor connector may send. */
    private static final class QuoteRequest extends RequestBase {
        QuoteRequest() {
            super(31L, 32L, "USD/JPY", " SELL ", -200);
        }
    }

    @Test
    void orderFromDealRequestAndFromOtherRequest() {
        Order deal = Order.from(new DealRequest(11L, 22L, "EUR/USD", "sell", -1000, 1.1, "u1", "EMM1"));
        assertEquals(11L, deal.getBankTransactionId());
        assertEquals(22L, deal.getFipOrderId());
        assertEquals("EUR/USD", deal.getSymbol());
        assertFalse(deal.isBuy());
        assertEquals(-1000, deal.getVolume());
        assertEquals(1.1, deal.getExecRate());
        assertEquals("u1", deal.getClientUserID());
        assertFalse(deal.isTrueMarket());
        assertTrue(Order.from(new DealRequest(1L, 2L, "EUR/USD", "BUY", 1, Double.NaN, null, "E")).isTrueMarket());

        Order other = Order.from(new QuoteRequest());
        assertEquals(Direction.SELL, other.getDirection());
        assertEquals(0.0, other.getExecRate());
        assertEquals("", other.getClientUserID());
        assertFalse(other.isTrueMarket());
        assertEquals(32L, other.getFipOrderId());

        // An unknown direction word is rejected with IllegalArgumentException, while a null
        // direction fails with NullPointerException.
        assertNull(Order.from(null));
        assertThrows(IllegalArgumentException.class,
                () -> Order.from(new DealRequest(1L, 2L, "EUR/USD", "hold", 1, 1.1, null, "E")));
        assertThrows(NullPointerException.class,
                () -> Order.from(new DealRequest(1L, 2L, "EUR/USD", null, 1, 1.1, null, "E")));
    }
}
