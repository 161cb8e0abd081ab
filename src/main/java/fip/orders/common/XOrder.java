/*
 * Holds the fields of one order: account and order ids, close time, type, cpId, amount, execution
 * rate and status. All are set once in the constructor and read through getters. toString lists
 * every field. equals and hashCode are inherited from Object, so two instances with the same
 * values are not equal.
 */
package fip.orders.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class XOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private final long accountId;
    private final long orderId;
    private final Date closeTime;
    private final OrderType orderType;
    private final long cpId;
    private final double amount;
    private final double execRate;
    private final OrderStatus orderStatus;

    /**
     * closeTime, orderType and orderStatus must be non-null, or a NullPointerException with the
     * given message is thrown. Numeric fields are taken as passed, with no sign or range check.
     */
    public XOrder(long accountId, long orderId, Date closeTime, OrderType orderType, long cpId, double amount,
            double execRate, OrderStatus orderStatus) {
        this.accountId = accountId;
        this.orderId = orderId;
        this.closeTime = Objects.requireNonNull(closeTime, "Close time can't be null.");
        this.orderType = Objects.requireNonNull(orderType, "Order type can't be null.");
        this.cpId = cpId;
        this.amount = amount;
        this.execRate = execRate;
        this.orderStatus = Objects.requireNonNull(orderStatus, "Order status can't be null.");
    }

    public long getAccountId() {
        return accountId;
    }

    public long getOrderId() {
        return orderId;
    }

    public Date getCloseTime() {
        return closeTime;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public long getCpId() {
        return cpId;
    }

    public double getAmount() {
        return amount;
    }

    public double getExecRate() {
        return execRate;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    @Override
    public String toString() {
        return "XOrder{" + "accountId=" + accountId + ", orderId=" + orderId + ", closeTime=" + closeTime
                + ", orderType=" + orderType + ", cpId=" + cpId + ", amount=" + amount + ", execRate=" + execRate
                + ", orderStatus=" + orderStatus + '}';
    }
}
