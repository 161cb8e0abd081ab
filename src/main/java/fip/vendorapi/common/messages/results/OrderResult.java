package fip.vendorapi.common.messages.results;

import fip.vendorapi.common.messages.requests.Order;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Outcome of an order sent to a vendor, identified by the bank transaction id; the order may be
 * unknown (null).
 */
public abstract class OrderResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long bankTransactionId;
    @Nullable
    private final Order order;

    protected OrderResult(long bankTransactionId, @Nullable Order order) {
        this.bankTransactionId = bankTransactionId;
        this.order = order;
    }

    public long getBankTransactionId() {
        return bankTransactionId;
    }

    @Nullable
    public Order getOrder() {
        return order;
    }

    /**
     * The parameters the order processing applies to the order for this outcome.
     */
    public abstract Serializable getExecutionParam();
}
