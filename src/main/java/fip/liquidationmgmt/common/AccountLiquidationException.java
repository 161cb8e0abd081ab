/*
 * Checked exception for a failed account liquidation, carrying the account id, the liquidation id
 * and a LiquidationFailureReason decoded from an int code. The superclass message embeds all three
 * values. The three-argument constructor passes -1 as the liquidation id, which the message prints
 * as N/A.
 */
package fip.liquidationmgmt.common;

import javax.annotation.Nullable;

public class AccountLiquidationException extends Exception {

    private static final long serialVersionUID = 1238758327532587859L;
    private final long accountId;
    private final long liquidationId;
    private final LiquidationFailureReason failureReason;

    public AccountLiquidationException(@Nullable String message, long accountId, long liquidationId,
            int failureReason) {
        // Only positive ids are printed, so accountId 0 and liquidationId -1 give "accId=N/A,
        // liqId=N/A"; an unknown reason code prints as TECHNICAL_REASON.
        super("AccountLiquidationException: message=" + message
            + " accId="
            + (accountId > 0L ? String.valueOf(accountId) : "N/A")
            + ", liqId="
            + (liquidationId > 0L ? String.valueOf(liquidationId) : "N/A")
            + ", failureReason="
            + LiquidationFailureReason.from(failureReason));
        this.accountId = accountId;
        this.liquidationId = liquidationId;
        this.failureReason = LiquidationFailureReason.from(failureReason);
    }

    public AccountLiquidationException(String message, long accountId, int failureReason) {
        this(message, accountId, -1L, failureReason);
    }

    public LiquidationFailureReason getFailureReason() {
        return failureReason;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getLiquidationId() {
        return liquidationId;
    }
}
