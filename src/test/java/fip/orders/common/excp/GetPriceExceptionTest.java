/*
 * Checks that GetPriceException keeps its error code and market maker id and appends both to the
 * message text.
 */
package fip.orders.common.excp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GetPriceExceptionTest {

    @Test
    void messageCarriesErrorCodeAndMarketMaker() {
        GetPriceException e = new GetPriceException("no price", 7L, 9005);
        // The message is the given text followed by " [errorCode=9005]" and " marketMakerId=7".
        assertEquals("no price [errorCode=9005] marketMakerId=7", e.getMessage());
        assertEquals(9005, e.getErrorCode());
        assertEquals(7L, e.getMarketMakerId());
        assertTrue(e.toString().endsWith(" marketMakerId=7"));
    }
}
