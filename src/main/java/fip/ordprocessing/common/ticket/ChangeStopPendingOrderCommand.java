package fip.ordprocessing.common.ticket;

import java.util.EnumMap;

/**
 * Класс для комманды на изменение stop заявки.
 */
public final class ChangeStopPendingOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 42L;


    ChangeStopPendingOrderCommand(
            long orderId,
            EnumMap<RateToChange, ChangeValueCommand> toChange
    ) {
        super(orderId, toChange);
    }

    /**
     * Returns PreserveValue when the map has no STOP_LOSS entry.
     */
    public ChangeValueCommand getStopLossCommand() {
        return getCommand(RateToChange.STOP_LOSS);
    }

    /**
     * Returns PreserveValue when the map has no TRAILING_PIPS entry.
     */
    public ChangeValueCommand getTrailingPipsCommand() {
        return getCommand(RateToChange.TRAILING_PIPS);
    }

    @Override
    public String toString() {
        return "ChangeStopPendingOrderCommand{" +
                "orderId=" + getOrderId() +
                ", stopLossCommand=" + getStopLossCommand() +
                ", trailingPipsCommand=" + getTrailingPipsCommand() +
                '}';
    }
}
