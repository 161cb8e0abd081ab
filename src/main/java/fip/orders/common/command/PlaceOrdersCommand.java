/*
 * Carries a batch of order parameters together with a command id, both checked for null at
 * construction. Equality, hashing and the text form are derived from the array contents and the
 * id, so two commands built from element-wise equal arrays with the same id compare equal.
 */
package fip.orders.common.command;

import com.google.common.base.Preconditions;

import fip.orders.common.OrderParams;

import java.util.Arrays;

public class PlaceOrdersCommand implements Command {
    private static final long serialVersionUID = 2186018194858998144L;

    /**
     * Stored and returned as the same array reference. equals and hashCode go through Arrays,
     * comparing element by element with each OrderParams' own equals and hashCode at the time of
     * the call.
     */
    private final OrderParams[] ordersParams;
    private final String commandId;

    public PlaceOrdersCommand(OrderParams[] ordersParams, String commandId) {
        this.ordersParams = Preconditions.checkNotNull(ordersParams, "ordersParams can not be null here");
        this.commandId = Preconditions.checkNotNull(commandId, "commandId can not be null here");
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    public OrderParams[] getOrdersParams() {
        return ordersParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceOrdersCommand that = (PlaceOrdersCommand) o;

        if (!commandId.equals(that.commandId)) return false;
        if (!Arrays.equals(ordersParams, that.ordersParams)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(ordersParams);
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PlaceOrdersCommand{" +
                "ordersParams=" + Arrays.toString(ordersParams) +
                ", commandId='" + commandId + '\'' +
                '}';
    }
}
