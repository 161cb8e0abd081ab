/*
 * Carries a request pairing two tickets, a target and a "by" ticket, with an account id that may
 * be the UNDEFINED sentinel, plus a command id. Values are checked on construction, and all four
 * fields drive equality and the hash.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseTicketByAnotherCommand implements Command {
    /**
     * Sentinel accepted in place of a real account id; it is the only non-positive value the
     * constructor allows.
     */
    public static final int UNDEFINED_ACCOUNT_ID = -1;
    private static final long serialVersionUID = 4501840802108686064L;

    private final long accountId;
    private final long ticketIdTarget;
    private final long ticketIdBy;
    private final String commandId;

    /**
     * accountId must be positive or exactly -1: for example -1 and 7 pass, while 0 and -2 throw
     * IllegalArgumentException. Both ticket ids must be positive, and nothing requires them to
     * differ. A null commandId throws NullPointerException.
     */
    public CloseTicketByAnotherCommand(long accountId, long ticketIdTarget, long ticketIdBy, String commandId) {

        checkArgument(
            accountId > 0 || accountId == UNDEFINED_ACCOUNT_ID,
            "accountId=%s,but should be positive or UNDEFINED", accountId);

        checkArgument(ticketIdTarget > 0, "ticketIdTarget=%s,but should be positive", ticketIdTarget);

        checkArgument(ticketIdBy > 0, "ticketIdBy=%s,but should be positive", ticketIdBy);

        this.commandId = checkNotNull(commandId, "commandId can not be null here");

        this.accountId = accountId;
        this.ticketIdTarget = ticketIdTarget;
        this.ticketIdBy = ticketIdBy;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getTicketIdTarget() {
        return ticketIdTarget;
    }

    public long getTicketIdBy() {
        return ticketIdBy;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloseTicketByAnotherCommand that = (CloseTicketByAnotherCommand)o;

        if (accountId != that.accountId) {
            return false;
        }
        if (ticketIdBy != that.ticketIdBy) {
            return false;
        }
        if (ticketIdTarget != that.ticketIdTarget) {
            return false;
        }
        return commandId.equals(that.commandId);
    }

    @Override
    public int hashCode() {
        // Combines fields in the order account, target, by. Swapping target and by therefore
        // normally changes the hash, matching equals, which treats the swap as a different
        // command.
        int result = (int)(accountId ^ (accountId >>> 32));
        result = 31 * result + (int)(ticketIdTarget ^ (ticketIdTarget >>> 32));
        result = 31 * result + (int)(ticketIdBy ^ (ticketIdBy >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseTicketByAnotherCommand{" +
            "accountId=" + accountId +
            ", ticketIdTarget=" + ticketIdTarget +
            ", ticketIdBy=" + ticketIdBy +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
