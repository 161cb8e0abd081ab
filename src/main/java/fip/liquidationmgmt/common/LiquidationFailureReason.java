/*
 * Numeric codes for liquidation failures, looked up by from.
 */
package fip.liquidationmgmt.common;

import java.util.stream.Stream;

public enum LiquidationFailureReason {

    NO_REASON(0),
    ACCOUNT_ALREADY_UNDER_LIQUIDATION(1),
    NO_OPEN_POSITIONS_REASON(2),
    TECHNICAL_REASON(3),
    MM_IS_NOT_TRADING_FOR_ONE_OF_CP(4),
    MARKET_CHANGED(5),
    NO_OPEN_SIMPLE_TICKETS_REASON(6);

    private int code;

    LiquidationFailureReason(int code) {
        this.code = code;
    }

    /**
     * Linear scan over the constants; a code that matches none, such as 7 or -1, falls back to
     * TECHNICAL_REASON instead of failing.
     */
    public static LiquidationFailureReason from(int code) {
        return Stream.of(values())
                .filter(v -> v.code == code)
                .findFirst()
                .orElse(TECHNICAL_REASON);
    }

    public int getCode() {
        return code;
    }
}
