/*
 * Checked exception reporting a rejected trader change, holding one reason that must not be null.
 * getMessage returns the reason's constant name, so callers can switch on getReason or log the
 * message.
 */
package fip.reports.common.bp.exception;

import java.util.Objects;

public class BoModifyTraderException extends Exception{

    private static final long serialVersionUID = 1L;
    private final Reason reason;

    public enum Reason {
        NOT_ENOUGH_MONEY_ON_COLLATERAL_ACCOUNT_DEPOSIT,
        CHANGE_COMMISSIONS_WITH_OPEN_POSITIONS
    }

    public BoModifyTraderException(Reason reason) {
        this.reason = Objects.requireNonNull(reason, "reason");
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String getMessage() {
        return reason.name();
    }
}
