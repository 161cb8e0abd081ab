/*
 * Checks that VAEvent describes an order in one sentence, with the amount unsigned and the event
 * time stamped at construction. The event can be built from DealParams, from a DealRequest plus an
 * amount, or from an Order plus an amount and a rate.
 */
package fip.vendorapi.common.messages.state;

import static org.junit.jupiter.api.Assertions.*;

import fip.vendorapi.common.DealParams;
import fip.vendorapi.common.Direction;
import fip.vendorapi.common.messages.requests.DealRequest;
import fip.vendorapi.common.messages.requests.Order;

import org.junit.jupiter.api.Test;

class VAEventTest {

    @Test
    void eventFromEachSourceStoresUnsignedAmount() {
        long before = System.currentTimeMillis();
        // The flag false prints as SELL and −1000 as 1000.0. The leading id appears in parentheses
        // after the symbol, and the null target prints as "null".
        VAEvent fromParams = new VAEvent(1L, new DealParams(22L, "EUR/USD", false, 1.1, -1000), "EMM1", null);
        assertEquals("The order Id:22 EMM1 SELL 1000.0 EUR/USD(1)  with rate:1.1 was moved into null", fromParams.toString());
        assertTrue(fromParams.getEventTime() >= before);

        // The amount argument −400 replaces the request's 500, and the request's "buy" prints as
        // BUY.
        VAEvent fromRequest = new VAEvent(2L, new DealRequest(11L, 23L, "USD/JPY", "buy", 500, 150.1, null, "EMM2"), -400, null);
        assertTrue(fromRequest.toString().startsWith("The order Id:23 EMM2 BUY 400.0 USD/JPY(2)  with rate:150.1 "));

        Order order = new Order(11L, 24L, "GBP/USD", Direction.SELL, -300, 1.25, null);
        // The rate argument 1.26 is printed in place of the order's own 1.25.
        VAEvent fromOrder = new VAEvent(3L, order, -300, "EMM3", 1.26, null);
        assertTrue(fromOrder.toString().startsWith("The order Id:24 EMM3 SELL 300.0 GBP/USD(3)  with rate:1.26 "));
    }
}
