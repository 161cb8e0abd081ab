/*
 * Checked exception reporting why creating a broker failed. It carries one reason, which must not
 * be null, and the name of that enum constant is also the exception message.
 */
package fip.reports.common.bp.exception;

import java.util.Objects;

public class BoCreateBrokerException extends Exception {

    private static final long serialVersionUID = 1L;
    private final Reason reason;

    public enum Reason {
        DUPLICATE_BP_NAME,
        DUPLICATE_IB_CODE,
        DUPLICATE_EXTERNAL_IB_ID
    }

    public BoCreateBrokerException(Reason reason) {
        this.reason = Objects.requireNonNull(reason, "reason");
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String getMessage() {
        // No cause or extra text is kept.
        return reason.name();
    }
}
