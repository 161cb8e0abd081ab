/*
 * Result of a rejected order that holds a required reject reason and an optional Order, and
 * exposes the reason as an OrderRejectedParam. from() builds one from an EmmFailedDeal, turning
 * its request into an Order and its exception and explanation message into a RejectReason.
 */
package fip.vendorapi.common.messages.results;

import com.calravik.common.utils.FormatUtils;

import fip.vendorapi.common.OrderRejectedParam;
import fip.vendorapi.common.RejectReason;
import fip.vendorapi.common.messages.ext.EmmFailedDeal;
import fip.vendorapi.common.messages.requests.Order;

import java.util.Objects;

import javax.annotation.Nullable;

public class RejectedOrder extends OrderResult {

    private static final long serialVersionUID = 1L;

    private final RejectReason rejectReason;


    public RejectedOrder(long bankTransactionId, @Nullable Order order, RejectReason rejectReason) {
        super(bankTransactionId, order);
        // A null reason throws at construction, so getExecutionParam and toString can use it
        // without checks.
        this.rejectReason = Objects.requireNonNull(rejectReason, "Reject reason should be specified!");
    }


    public static RejectedOrder from(EmmFailedDeal failedDeal) {
        return new RejectedOrder(failedDeal.getBankTransactionId(), Order.from(failedDeal.getRequest()),
                RejectReason.from(failedDeal.getException(), failedDeal.getErrorExplanationMsg()));
    }


    @Override
    public OrderRejectedParam getExecutionParam() {
        return new OrderRejectedParam(getRejectReason());
    }

    public RejectReason getRejectReason() {
        return rejectReason;
    }

    @Override
    public String toString() {
        Order r = getOrder();
        String result;
        if (r != null) {
            result = "RejectedOrder" +
                     " O#" + r.getFipOrderId() +
                     " S#" + getBankTransactionId() +
                     " " + r.getDirection() +
                     " " + FormatUtils.format(r.getVolume()) +
                     " " + r.getSymbol() + "@" + FormatUtils.format(r.getExecRate());
        } else {
            result = "RejectedOrder" +
                     " S#" + getBankTransactionId();
        }
        // The reason text is appended in both branches, so it shows even when no order is
        // attached.
        result += ": " + rejectReason.getReason();
        return result;
    }
}
