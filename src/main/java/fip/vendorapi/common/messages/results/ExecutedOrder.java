/*
 * Result of an executed order, built either directly or from the deprecated EmmExecutedDeal and
 * EmmExecutedOrder messages, each converted with its request turned into an Order.
 * getExecutionParam hands the bank order id, rate and amount on as a DealExecutionParam, the same
 * shape the deprecated messages' process() gives.
 */
package fip.vendorapi.common.messages.results;

import com.calravik.common.utils.FormatUtils;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.ext.EmmExecutedDeal;
import fip.vendorapi.common.messages.ext.EmmExecutedOrder;
import fip.vendorapi.common.messages.requests.Order;

import java.util.Objects;

import javax.annotation.Nullable;

public class ExecutedOrder extends OrderResult {

    private static final long serialVersionUID = 1L;

    private final String bankOrderId;
    private final double rate;
    private final double amount;


    public ExecutedOrder(long bankTransactionId, @Nullable Order order, String bankOrderId, double rate, double amount) {
        super(bankTransactionId, order);
        // bankOrderId must be non-null; the order itself may be null.
        this.bankOrderId = Objects.requireNonNull(bankOrderId, "bankOrderId should be specified!");
        this.rate = rate;
        this.amount = amount;
    }


    /**
     * Uses the deal's amount when it is finite. Otherwise, including a zero amount that getAmount
     * turns into NaN, it takes the request volume, or NaN when there is no request; for example,
     * amount NaN with a request of 250000 gives 250000.
     */
    public static ExecutedOrder from(EmmExecutedDeal executedDeal) {
        Order order = Order.from(executedDeal.getRequest());
        double amount;
        if (Double.isFinite(executedDeal.getAmount())) {
            amount = executedDeal.getAmount();
        } else {
            amount = order != null ? order.getVolume() : Double.NaN;
        }
        return new ExecutedOrder(executedDeal.getBankTransactionId(), order,
                executedDeal.getExternalTransactionID(), executedDeal.getExternalRate(), amount);
    }

    /**
     * The amount is the source's executed volume, the same amount its own process() reports.
     */
    public static ExecutedOrder from(EmmExecutedOrder executedOrder) {
        return new ExecutedOrder(executedOrder.getBankTransactionId(), Order.from(executedOrder.getRequest()),
                executedOrder.getExternalTransactionID(), executedOrder.getExternalRate(), executedOrder.getVolume());
    }


    @Override
    public DealExecutionParam getExecutionParam() {
        // The bank order id fills the slot that the deprecated messages fill with their external
        // transaction id.
        return new DealExecutionParam(getBankOrderId(), getRate(), getAmount());
    }

    public String getBankOrderId() {
        return bankOrderId;
    }

    public double getRate() {
        return rate;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // With an order, the executed amount and rate print raw beside the formatted requested
        // values; without one, both go through FormatUtils.
        Order r = getOrder();
        if (r != null) {
            return "ExecutedOrder" +
                   " O#" + r.getFipOrderId() +
                   " S#" + getBankTransactionId() +
                   " " + r.getDirection() +
                   " " + amount + "(req amount=" + FormatUtils.format(r.getVolume()) + ")" +
                   " " + r.getSymbol() + "@" + rate + "(req rate=" + FormatUtils.format(r.getExecRate()) + ")" +
                   " EO#" + getBankOrderId();
        } else {
            return "ExecutedOrder" +
                   " S#" + getBankTransactionId() +
                   " " + FormatUtils.format(amount) + " at " + FormatUtils.format(rate) +
                   " EO#" + getBankOrderId();
        }
    }
}
