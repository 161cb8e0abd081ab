/*
 * Wraps a set of order parameters and a command id into one command. It requires both, plus the
 * parameters' external order id, to be present, and compares by both fields.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkNotNull;

import fip.orders.common.OrderParams;

public final class PlaceOrderCommand implements Command {

    private static final long serialVersionUID = 7678368850982567922L;

    private final OrderParams orderParams;
    private final String commandId;

    public PlaceOrderCommand(OrderParams orderParams, String commandId) {
        this.orderParams = checkNotNull(orderParams, "orderParams can not be null here");
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
        // Runs after orderParams has passed its null check, since it dereferences it. A null
        // external order id throws NullPointerException even though both fields are already
        // assigned, so the constructor still yields no instance.
        checkNotNull(orderParams.getExternalOrderId(), "orderParams.getExternalOrderId() can not be null here");
    }

    public OrderParams getOrderParams() {
        return orderParams;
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

        PlaceOrderCommand that = (PlaceOrderCommand)o;

        if (!commandId.equals(that.commandId)) {
            return false;
        }
        // Equality and the hash rely on OrderParams' own equals and hashCode.
        return orderParams.equals(that.orderParams);
    }

    @Override
    public int hashCode() {
        int result = orderParams.hashCode();
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PlaceOrderCommand{" +
            "orderParams=" + orderParams +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
