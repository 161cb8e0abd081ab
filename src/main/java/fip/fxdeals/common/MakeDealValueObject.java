/*
 * Immutable, serializable carrier of one deal request: the account and the new deal are required,
 * and the existing position, ticket and ticket close info may be absent.
 */
package fip.fxdeals.common;

import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.fxdeals.common.ticket.Ticket;
import fip.fxdeals.common.ticket.TicketCloseInfo;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MakeDealValueObject implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * Both the account and the new deal are checked at construction, so their getters never return
     * null.
     */
    private final IAccount account;
    private final FxSpotDeal newDeal;
    @Nullable
    private final FxSpotDeal position;
    @Nullable
    private final Ticket ticket;
    @Nullable
    private final TicketCloseInfo ticketCloseInfo;

    /**
     * Parameter order differs from field order: position comes last, after the ticket and the
     * close info.
     */
    public MakeDealValueObject(IAccount account,
                               FxSpotDeal newDeal,
                               @Nullable Ticket ticket,
                               @Nullable TicketCloseInfo ticketCloseInfo,
                               @Nullable FxSpotDeal position) {
        // checkNotNull throws NullPointerException with the given message, so no object is built
        // without an account.
        this.account = Preconditions.checkNotNull(account, "Account should not be null");
        this.newDeal = Preconditions.checkNotNull(newDeal, "NewDeal should not be null");
        this.position = position;
        this.ticket = ticket;
        this.ticketCloseInfo = ticketCloseInfo;
    }

    public IAccount getAccount() {
        return account;
    }

    public FxSpotDeal getNewDeal() {
        return newDeal;
    }

    @Nullable
    public FxSpotDeal getPosition() {
        return position;
    }

    @Nullable
    public Ticket getTicket() {
        return ticket;
    }

    @Nullable
    public TicketCloseInfo getTicketCloseInfo() {
        return ticketCloseInfo;
    }

    /**
     * Embeds the nested objects' own toString output, so the new deal and the position print with
     * all their fields.
     */
    @Override
    public String toString() {
        return "MakeDealValueObject{" +
                "account=" + account +
                ", newDeal=" + newDeal +
                ", position=" + position +
                ", ticket=" + ticket +
                ", ticketCloseInfo=" + ticketCloseInfo +
                '}';
    }
}
