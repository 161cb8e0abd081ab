/*
 * Carries a request for a non-empty set of ticket ids plus a command id. It guards the id array
 * with copies, so later changes to the caller's array or to a returned array do not affect the
 * command.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import java.util.Arrays;

public final class CloseTicketsCommand implements Command {

    private static final long serialVersionUID = -5993243463725097392L;

    private final long[] ticketIds;
    private final String commandId;

    public CloseTicketsCommand(long[] ticketIds,
                               String commandId) {
        checkNotNull(ticketIds, "ticketIds can not be null here");
        checkArgument(ticketIds.length > 0, "ticketIds should be non empty");
        // Each id must be positive, so one bad entry rejects the whole array; duplicate ids are
        // accepted as given.
        for (long ticketId : ticketIds) {
            checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);
        }

        this.commandId = checkNotNull(commandId, "commandId can not be null here");

        this.ticketIds = Arrays.copyOf(ticketIds, ticketIds.length);
    }

    /**
     * Returns a fresh copy on each call, so callers may modify it freely.
     */
    public long[] getTicketIds() {
        return Arrays.copyOf(ticketIds, ticketIds.length);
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

        CloseTicketsCommand that = (CloseTicketsCommand)o;

        if (!commandId.equals(that.commandId)) {
            return false;
        }
        // Element-wise and order-sensitive: ids {1,2} and {2,1} make different commands.
        return Arrays.equals(ticketIds, that.ticketIds);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(ticketIds);
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseTicketsCommand{" +
            "ticketIds=" + Arrays.toString(ticketIds) +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
