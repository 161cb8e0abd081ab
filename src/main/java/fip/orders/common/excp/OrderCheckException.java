package fip.orders.common.excp;

import fip.orders.common.Order;
import fip.orders.common.RejectDescriptionBuilder;

/**
 * Checked exception: an order failed a check before processing. Carries the failure reason code
 * (one of the failure reasons of {@link fip.orders.common.IOrderConstants}), the order that failed
 * and the description of the failed rule.
 */
public class OrderCheckException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final Order order;
    private final RejectDescriptionBuilder rejectDescriptionBuilder;

    public OrderCheckException(String message, int errorCode, Order order, RejectDescriptionBuilder rejectDescriptionBuilder) {
        super(message);
        this.errorCode = errorCode;
        this.order = order;
        this.rejectDescriptionBuilder = rejectDescriptionBuilder;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Order getOrder() {
        return order;
    }

    public RejectDescriptionBuilder getRejectDescriptionBuilder() {
        return rejectDescriptionBuilder;
    }
}
