/*
 * Describes a change to one ticket as three per-field commands for take profit, stop loss and
 * trailing value, each defaulting to keep the current value. Setters validate and reset methods
 * mark a field for clearing, and both return this for chaining. The fields hold the nested
 * ChangeValueCommand interface, not the top-level class of the same name: it works on plain
 * doubles and encodes a cleared value as NaN.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Класс для комманды на изменение сделки.
 */
public class ChangeTicketCommand implements Serializable {
    private static final long serialVersionUID = 42L;

    private final long ticketId;
    private ChangeValueCommand takeProfitCommand = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand stopLossCommand = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand trailingValueCommand = new ChangeValueCommand.PreserveValue();


    public ChangeTicketCommand(long ticketId) {
        Preconditions.checkArgument(ticketId > 0,
                "ticketId should be positive. ticketId=%s", ticketId);
        this.ticketId = ticketId;
    }

    /**
     * Copies the original's three command objects by reference under a new ticket id; a null
     * original throws NullPointerException on the first field read.
     */
    public ChangeTicketCommand(long ticketId, ChangeTicketCommand original) {
        Preconditions.checkArgument(ticketId > 0,
                "ticketId should be positive. ticketId=%s", ticketId);
        this.ticketId = ticketId;
        this.takeProfitCommand = Preconditions.checkNotNull(original.takeProfitCommand);
        this.stopLossCommand = Preconditions.checkNotNull(original.stopLossCommand);
        this.trailingValueCommand = Preconditions.checkNotNull(original.trailingValueCommand);
    }

    /**
     * Accepts only finite positive numbers: 0.0 fails value > 0, negative infinity fails the same
     * test, positive infinity fails isInfinite and NaN fails isNaN.
     */
    private static void checkValue(double value) {
        Preconditions.checkArgument(!Double.isNaN(value) && value > 0 && !Double.isInfinite(value),
                "Value should be positive number. value=%s", value);
    }

    public long getTicketId() {
        return ticketId;
    }

    public ChangeTicketCommand resetTakeProfit() {
        takeProfitCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangeTicketCommand resetStopLoss() {
        stopLossCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangeTicketCommand resetTrailingValue() {
        trailingValueCommand = new ChangeValueCommand.ResetValue();
        return this;
    }

    /**
     * The check runs before assignment, so a rejected value leaves the earlier command for this
     * field in place.
     */
    public ChangeTicketCommand setTakeProfit(double value) {
        checkValue(value);
        takeProfitCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeTicketCommand setStopLoss(double value) {
        checkValue(value);
        stopLossCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeTicketCommand setTrailingValue(double value) {
        checkValue(value);
        trailingValueCommand = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangeValueCommand getTakeProfitCommand() {
        return takeProfitCommand;
    }

    public ChangeValueCommand getStopLossCommand() {
        return stopLossCommand;
    }

    public ChangeValueCommand getTrailingValueCommand() {
        return trailingValueCommand;
    }

    @Override
    public String toString() {
        return "ChangeTicketCommand{" +
                "ticketId=" + ticketId +
                ", takeProfitCommand=" + takeProfitCommand +
                ", stopLossCommand=" + stopLossCommand +
                ", trailingValueCommand=" + trailingValueCommand +
                '}';
    }


    /**
     * Inside this class this nested type shadows the top-level ChangeValueCommand in the same
     * package, so every field and accessor here uses it.
     */
    public interface ChangeValueCommand extends Serializable {


        double getNewValue(double oldValue);

        /**
         * Defines no toString, so toString of this command prints Object's default form for
         * preserved fields.
         */
        class PreserveValue implements ChangeValueCommand {
            private static final long serialVersionUID = 42L;

            @Override
            public double getNewValue(double oldValue) {
                return oldValue;
            }
        }

        class ChangeValue implements ChangeValueCommand {
            private static final long serialVersionUID = 42L;
            private final double value;

            public ChangeValue(double value) {
                this.value = value;
            }

            @Override
            public double getNewValue(double oldValue) {
                return value;
            }

            @Override
            public String toString() {
                return "ChangeValue{" +
                        "value=" + value +
                        '}';
            }
        }

        /**
         * Returns NaN to mean no value, the same marker TicketRatesHelper uses for a field that is
         * not set.
         */
        class ResetValue implements ChangeValueCommand {
            private static final long serialVersionUID = 42L;

            @Override
            public double getNewValue(double oldValue) {
                return Double.NaN;
            }
        }

    }
}
