/*
 * Serializable holder of the single reason a deal was rejected, as built for example by
 * EmmFailedDeal.process.
 */
package fip.vendorapi.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Outcome of a deal the vendor rejected.
 */
public final class OrderRejectedParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RejectReason rejectReason;

    public OrderRejectedParam(RejectReason rejectReason) {
        // A null reason fails here with a NullPointerException carrying this message, so
        // getRejectReason never returns null.
        this.rejectReason = Objects.requireNonNull(rejectReason, "Reject reason should be specified!");
    }

    public RejectReason getRejectReason() {
        return rejectReason;
    }
}
