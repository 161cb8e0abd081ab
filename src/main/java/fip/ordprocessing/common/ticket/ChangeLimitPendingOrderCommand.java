/*
 * Command to change a limit pending order, which exposes only the take-profit entry of the
 * parent's rate map.
 */
package fip.ordprocessing.common.ticket;

import com.google.common.base.Preconditions;

import java.util.EnumMap;

/**
 * Класс для комманды на изменение limit заявки.
 */
public final class ChangeLimitPendingOrderCommand extends ChangePendingOrderCommand {
    private static final long serialVersionUID = 42L;


    /**
     * Package-private, so instances can only be built from within this package.
     */
    ChangeLimitPendingOrderCommand(
            long orderId,
            EnumMap<RateToChange, ChangeValueCommand> toChange
    ) {
        super(orderId, toChange);
        Preconditions.checkArgument(orderId > 0,
                "orderId should be positive. orderId=%s", orderId);
    }

    /**
     * Falls back to a new PreserveValue when the map has no TAKE_PROFIT entry.
     */
    public ChangeValueCommand getTakeProfitCommand() {
        return getCommand(RateToChange.TAKE_PROFIT);
    }

    @Override
    public String toString() {
        return "ChangeLimitPendingOrderCommand{" +
                "orderId=" + getOrderId() +
                ", takeProfitCommand=" + getTakeProfitCommand() +
                '}';
    }
}
