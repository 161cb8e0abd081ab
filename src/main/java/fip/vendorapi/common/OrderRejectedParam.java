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
        this.rejectReason = Objects.requireNonNull(rejectReason, "Reject reason should be specified!");
    }

    public RejectReason getRejectReason() {
        return rejectReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return rejectReason.equals(((OrderRejectedParam) o).rejectReason);
    }

    @Override
    public int hashCode() {
        return rejectReason.hashCode();
    }

    @Override
    public String toString() {
        return "OrderRejectedParam{" + "rejectReason=" + rejectReason + '}';
    }
}
