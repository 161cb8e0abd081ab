/*
 * Carries a request for one ticket with an optional positive amount and a command id. The two
 * constructors differ only in whether an amount is supplied.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public final class CloseTicketCommand implements Command {

    private static final long serialVersionUID = -6804425261654073034L;

    private final long ticketId;
    /**
     * Boxed and nullable so that "no amount" is distinguishable from any number; it is null only
     * when the two-argument constructor was used.
     */
    private @Nullable final Double amount;
    private final String commandId;

    public CloseTicketCommand(long ticketId, String commandId) {

        checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);

        this.ticketId = ticketId;
        this.amount = null;
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    /**
     * amount must be greater than zero; 0, negatives and NaN fail the check with
     * IllegalArgumentException.
     */
    public CloseTicketCommand(long ticketId, double amount, String commandId) {

        checkArgument(ticketId > 0, "ticketId=%s,but should be positive", ticketId);
        checkArgument(amount > 0, "amount=%s,but should be positive", amount);

        this.ticketId = ticketId;
        this.amount = amount;
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    public long getTicketId() {
        return ticketId;
    }

    /**
     * Empty when built without an amount, e.g. new CloseTicketCommand(9, "a").getAmount() is
     * Optional.empty().
     */
    public Optional<Double> getAmount() {
        return Optional.ofNullable(amount);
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

        CloseTicketCommand that = (CloseTicketCommand)o;

        // Objects.equals handles the null amount, so two commands without amounts match when
        // ticketId and commandId match. An amount of 1.0 never equals a missing one.
        return ticketId == that.ticketId &&
            Objects.equals(amount, that.amount) &&
            Objects.equals(commandId, that.commandId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketId, amount, commandId);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("ticketId", ticketId)
            .add("amount", amount)
            .add("commandId", commandId)
            .toString();
    }
}
