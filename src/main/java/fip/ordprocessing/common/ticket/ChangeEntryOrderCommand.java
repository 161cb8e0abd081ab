package fip.ordprocessing.common.ticket;

import java.util.EnumMap;

/**
 * Класс для комманды на изменение курса входной (entry) заявки.
 */
public final class ChangeEntryOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 42L;


    ChangeEntryOrderCommand(
            long orderId,
            EnumMap<RateToChange, ChangeValueCommand> toChange
    ) {
        super(orderId, toChange);
    }

    /**
     * Returns PreserveValue when the map has no RATE entry.
     */
    public ChangeValueCommand getRateCommand() {
        return getCommand(RateToChange.RATE);
    }

    @Override
    public String toString() {
        return "ChangeEntryOrderCommand{" +
                "orderId=" + getOrderId() +
                ", rateCommand=" + getRateCommand() +
                '}';
    }
}
