/*
 * Checked exception reporting a failed user creation. Its only reason is a duplicate login, stored
 * as non-null, and getMessage returns that reason's name.
 */
package fip.reports.common.bp.exception;

import java.util.Objects;

public class BoCreateUserException extends Exception {

    private static final long serialVersionUID = 1L;
    private final Reason reason;

    public enum Reason {
        DUPLICATE_LOGIN
    }

    public BoCreateUserException(Reason reason) {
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
