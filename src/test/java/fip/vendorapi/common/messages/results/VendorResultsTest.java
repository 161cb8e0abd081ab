/*
 * Tests how ExecutedOrder and RejectedOrder are built from the vendor's executed and failed deal
 * messages. Each result takes the transaction id, vendor order id, rate and amount from its
 * source. It builds its Order from the DealRequest attached with setRequest, and the order stays
 * null when none is attached. A result's execution parameter must match what the source's own
 * process() returns.
 */
package fip.vendorapi.common.messages.results;

import static org.junit.jupiter.api.Assertions.*;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.Direction;
import fip.vendorapi.common.messages.ext.EmmExecutedDeal;
import fip.vendorapi.common.messages.ext.EmmExecutedOrder;
import fip.vendorapi.common.messages.ext.EmmFailedDeal;
import fip.vendorapi.common.messages.requests.DealRequest;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class VendorResultsTest {

    private static DealRequest request() {
        return new DealRequest(11L, 22L, "EUR/USD", "buy", 1000, 1.1002, "u1", "EMM1");
    }

    private static void assertExecution(DealExecutionParam expected, DealExecutionParam actual) {
        assertEquals(expected.getExternalTransactionId(), actual.getExternalTransactionId());
        assertEquals(expected.getRate(), actual.getRate());
        assertEquals(expected.getAmount(), actual.getAmount());
    }

    @Test
    @DisplayName("vendor API conversions")
    void vendorApiConversions() {
        EmmExecutedDeal deal = new EmmExecutedDeal(11L, "EXT-1", 1.1001, 600);
        deal.setRequest(request());
        ExecutedOrder executed = ExecutedOrder.from(deal);
        assertEquals(11L, executed.getBankTransactionId());
        assertEquals("EXT-1", executed.getBankOrderId());
        // The executed rate 1.1001 comes from the deal, not from the request's 1.1002.
        assertEquals(1.1001, executed.getRate());
        assertEquals(600, executed.getAmount());
        assertEquals(22L, executed.getOrder().getFipOrderId());
        assertEquals(Direction.BUY, executed.getOrder().getDirection());
        assertExecution(deal.process(), executed.getExecutionParam());

        EmmFailedDeal failed = new EmmFailedDeal(12L, new IllegalStateException("timeout"), "No liquidity");
        failed.setRequest(request());
        RejectedOrder rejected = RejectedOrder.from(failed);
        // The reject reason joins the given text and the exception's message with "; ".
        assertEquals("No liquidity; timeout", rejected.getRejectReason().getReason());
        assertEquals("No liquidity; timeout", rejected.getExecutionParam().getRejectReason().getReason());
        assertEquals(22L, rejected.getOrder().getFipOrderId());
    }

    @Test
    void executedOrderTakesTheExecutedVolumeOfItsSource() {
        EmmExecutedOrder source = new EmmExecutedOrder(13L, "EXT-2", 1.0999, -750);
        ExecutedOrder executed = ExecutedOrder.from(source);
        assertEquals(-750, executed.getAmount());
        assertExecution(source.process(), executed.getExecutionParam());
        // Without a request the order is null. Once a request is attached, the order carries the
        // requested rate 1.1002, not the executed 1.0999.
        assertNull(executed.getOrder());
        source.setRequest(request());
        assertEquals("EXT-2", ExecutedOrder.from(source).getBankOrderId());
        assertEquals(1.1002, ExecutedOrder.from(source).getOrder().getExecRate());
    }

    @Test
    void unknownDealAmountFallsBackToRequestedVolume() {
        EmmExecutedDeal zero = new EmmExecutedDeal(11L, "E", 1.1, 0);
        // An amount of 0 means unknown. With no request it becomes NaN, in both the result and
        // process(). With a request attached it falls back to the requested 1000.
        assertTrue(Double.isNaN(ExecutedOrder.from(zero).getAmount()));
        assertExecution(new DealExecutionParam("E", 1.1, Double.NaN), zero.process());
        zero.setRequest(request());
        assertEquals(1000, ExecutedOrder.from(zero).getAmount());
        // The copying constructor takes the new transaction id 15 but keeps the amount 300.
        EmmExecutedDeal copy = new EmmExecutedDeal(15L, new EmmExecutedDeal(11L, "E", 1.1, 300));
        assertEquals(15L, ExecutedOrder.from(copy).getBankTransactionId());
        assertEquals(300, copy.getAmount());
        // The three-argument constructor leaves the amount unknown, so the request's volume fills
        // it in.
        EmmExecutedDeal unknown = new EmmExecutedDeal(11L, "E", 1.1);
        unknown.setRequest(request());
        assertEquals(1000, ExecutedOrder.from(unknown).getAmount());
        // A null external id makes the conversion throw.
        assertThrows(NullPointerException.class, () -> ExecutedOrder.from(new EmmExecutedDeal(1L, null, 1.1)));
    }

    @Test
    void rejectionWithoutDetailsOrRequest() {
        // A blank message counts as absent, so the reason is just the exception's class name. With
        // neither exception nor message, the reason is "unknown".
        RejectedOrder rejected = RejectedOrder.from(new EmmFailedDeal(12L, new IllegalStateException(), " "));
        assertEquals(IllegalStateException.class.getName(), rejected.getRejectReason().getReason());
        assertNull(rejected.getOrder());
        assertEquals("unknown", RejectedOrder.from(new EmmFailedDeal(12L, null, null)).getRejectReason().getReason());
        assertTrue(rejected.toString().endsWith(": java.lang.IllegalStateException"));
    }
}
