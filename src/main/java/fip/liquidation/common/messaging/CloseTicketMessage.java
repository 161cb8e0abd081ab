/*
 * Immutable, serializable message bundling a liquidation id, an FxSpotDeal and a Ticket for
 * IMessage processing, named by the fixed MESSAGE_NAME. Equality and hashing use all three fields,
 * so two messages built from equal parts match.
 */
package fip.liquidation.common.messaging;

import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class CloseTicketMessage implements IMessage, Serializable {

    public static final String MESSAGE_NAME = "CloseTicketMessage";
    private static final long serialVersionUID = 1L;

    private final long liquidationId;
    private final FxSpotDeal liquidationDeal;
    private final Ticket ticket;

    /**
     * Nothing is null-checked here, yet equals and hashCode call methods on liquidationDeal and
     * ticket. Both must be non-null, or those calls throw NullPointerException.
     */
    public CloseTicketMessage(long liquidationId, FxSpotDeal liquidationDeal, Ticket ticket) {
        this.liquidationId = liquidationId;
        this.liquidationDeal = liquidationDeal;
        this.ticket = ticket;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

    public long getLiquidationId() {
        return liquidationId;
    }

    public FxSpotDeal getLiquidationDeal() {
        return liquidationDeal;
    }

    public Ticket getTicket() {
        return ticket;
    }

    @Override
    public String toString() {
        return "CloseTicketMessage{" +
                "liquidationId=" + liquidationId +
                ", liquidationDeal=" + liquidationDeal +
                ", ticket=" + ticket +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a getClass check lets a subclass instance compare equal to
        // this one.
        if (!(o instanceof CloseTicketMessage)) return false;

        CloseTicketMessage that = (CloseTicketMessage) o;

        if (liquidationId != that.liquidationId) return false;
        if (!liquidationDeal.equals(that.liquidationDeal)) return false;
        if (!ticket.equals(that.ticket)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fold and 31-multiplier scheme over the fields that equals compares, so
        // equal messages get equal hash codes.
        int result = (int) (liquidationId ^ (liquidationId >>> 32));
        result = 31 * result + liquidationDeal.hashCode();
        result = 31 * result + ticket.hashCode();
        return result;
    }
}
