/*
 * Base for commands that change a pending order: it keeps the order id, a random command id and a
 * map from rate kind to change command, and subclasses read entries through getCommand.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.UUID;

/**
 * Базовый класс для комманды на изменение limit/stop заявки.
 */
public class ChangePendingOrderCommand implements Serializable {
    private static final long serialVersionUID = 31415L;

    /**
     * Stored by reference as passed in, so later changes to the caller's map show through this
     * command.
     */
    private final EnumMap<RateToChange, ChangeValueCommand> toChange;
    private final UUID commandId;
    private final long orderId;


    ChangePendingOrderCommand(
            long orderId,
            EnumMap<RateToChange, ChangeValueCommand> toChange
    ) {
        Preconditions.checkArgument(orderId > 0,
                "orderId should be positive. orderId=%s", orderId);
        this.toChange = toChange;
        this.commandId = UUID.randomUUID();
        this.orderId = orderId;
    }

    public final long getOrderId() {
        return orderId;
    }

    /**
     * A missing key yields a new PreserveValue, while a key mapped to null returns null.
     */
    protected final ChangeValueCommand getCommand(RateToChange rate) {
        return toChange.containsKey(rate) ? toChange.get(rate) : new ChangeValueCommand.PreserveValue();
    }

    /**
     * Equality and hash use only commandId, so two commands for the same order with the same
     * changes are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChangePendingOrderCommand that = (ChangePendingOrderCommand) o;

        return !(commandId != null ? !commandId.equals(that.commandId) : that.commandId != null);

    }

    @Override
    public int hashCode() {
        return commandId != null ? commandId.hashCode() : 0;
    }

    protected enum RateToChange {
        TAKE_PROFIT,
        STOP_LOSS,
        TRAILING_PIPS,
        RATE
    }
}
