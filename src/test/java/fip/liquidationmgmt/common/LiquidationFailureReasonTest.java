/*
 * Checks that AccountLiquidationException formats its message and resolves its failure reason from
 * a numeric code. Every LiquidationFailureReason must round-trip through its code, and unknown
 * codes fall back to TECHNICAL_REASON. Missing ids print as N/A.
 */
package fip.liquidationmgmt.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.liquidation.common.ILiquidationConstants;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class LiquidationFailureReasonTest {

    @Test
    @DisplayName("liquidation reasons")
    void liquidationReasons() {
        AccountLiquidationException e = new AccountLiquidationException("busy", 5L, 8L,
                ILiquidationConstants.ACCOUNT_ALREADY_UNDER_LIQUIDATION);
        // The message lists the text, the account, the liquidation id and the reason name in a
        // fixed order.
        assertEquals("AccountLiquidationException: message=busy accId=5, liqId=8, "
                + "failureReason=ACCOUNT_ALREADY_UNDER_LIQUIDATION", e.getMessage());
        assertSame(LiquidationFailureReason.ACCOUNT_ALREADY_UNDER_LIQUIDATION, e.getFailureReason());
        assertEquals(5L, e.getAccountId());
        assertEquals(8L, e.getLiquidationId());
    }

    @Test
    void codesMatchTheConstantsAndUnknownIsTechnical() {
        // from must return the same constant for every reason's own code, so codes never collide.
        for (LiquidationFailureReason r : LiquidationFailureReason.values()) {
            assertSame(r, LiquidationFailureReason.from(r.getCode()));
        }
        assertEquals(ILiquidationConstants.MARKET_CHANGED, LiquidationFailureReason.MARKET_CHANGED.getCode());
        assertEquals(ILiquidationConstants.NO_OPEN_SIMPLE_TICKETS_REASON,
                LiquidationFailureReason.NO_OPEN_SIMPLE_TICKETS_REASON.getCode());
        // Codes with no reason, such as 7 or -1, resolve to TECHNICAL_REASON rather than failing.
        assertSame(LiquidationFailureReason.TECHNICAL_REASON, LiquidationFailureReason.from(7));
        assertSame(LiquidationFailureReason.TECHNICAL_REASON, LiquidationFailureReason.from(-1));
    }

    @Test
    void missingIdsPrintAsNotAvailable() {
        // The three-argument form has no liquidation id and stores -1; an account id of 0 also
        // prints as N/A, and code 42 resolves to the technical reason.
        AccountLiquidationException e = new AccountLiquidationException(null, 0L, 42);
        assertEquals("AccountLiquidationException: message=null accId=N/A, liqId=N/A, failureReason=TECHNICAL_REASON",
                e.getMessage());
        assertEquals(-1L, e.getLiquidationId());
        assertSame(LiquidationFailureReason.TECHNICAL_REASON, e.getFailureReason());
    }
}
