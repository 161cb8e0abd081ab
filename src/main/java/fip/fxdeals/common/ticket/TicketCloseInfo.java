/*
 * Immutable, serializable record of a ticket close, holding a ticket id, a paired ticket id, an
 * optional close reason and a session id. All four are set once in the constructor and read
 * through getters. equals and hashCode cover the same four fields, so equal instances hash alike
 * and can act as set elements or map keys.
 */
package fip.fxdeals.common.ticket;

import fip.orders.common.TicketCloseReason;

import java.io.Serializable;

import javax.annotation.Nullable;

public class TicketCloseInfo implements Serializable {

    /**
     * Fixed at zero, so serialized forms stay readable across recompiles as long as this value is
     * kept.
     */
    private static final long serialVersionUID = 0L;

    private final long ticketId;
    private final long ticketIdPair;
    private final TicketCloseReason ticketCloseReason;
    private final long socialSessionId;

    /**
     * Only ticketCloseReason may be null; the three long ids are stored without range checks.
     */
    public TicketCloseInfo(long ticketId, long ticketIdPair, @Nullable TicketCloseReason ticketCloseReason, long socialSessionId) {
        this.ticketId = ticketId;
        this.ticketIdPair = ticketIdPair;
        this.ticketCloseReason = ticketCloseReason;
        this.socialSessionId = socialSessionId;
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getTicketIdPair() {
        return ticketIdPair;
    }

    @Nullable
    public TicketCloseReason getTicketCloseReason() {
        return ticketCloseReason;
    }

    public long getSocialSessionId() {
        return socialSessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TicketCloseInfo that = (TicketCloseInfo) o;

        if (ticketId != that.ticketId) return false;
        if (ticketIdPair != that.ticketIdPair) return false;
        if (socialSessionId != that.socialSessionId) return false;
        // The reason is compared with ==, so both must hold the same instance or both be null.
        return ticketCloseReason == that.ticketCloseReason;

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low halves; e.g. ticketId
        // 4294967298 (high 1, low 2) gives 3. A null reason adds 0.
        int result = (int) (ticketId ^ (ticketId >>> 32));
        result = 31 * result + (int) (ticketIdPair ^ (ticketIdPair >>> 32));
        result = 31 * result + (ticketCloseReason != null ? ticketCloseReason.hashCode() : 0);
        result = 31 * result + (int) (socialSessionId ^ (socialSessionId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TicketCloseInfo{" +
                "ticketId=" + ticketId +
                ", ticketIdPair=" + ticketIdPair +
                ", ticketCloseReason=" + ticketCloseReason +
                ", socialSessionId=" + socialSessionId +
                '}';
    }
}
