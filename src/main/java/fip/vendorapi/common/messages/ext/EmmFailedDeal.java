/*
 * Carries a vendor's failure for one bank transaction and turns it, through RejectReason.from,
 * into the OrderRejectedParam the order processing applies. The exception and the explanation are
 * both optional; with neither, the reason text is "unknown". The request is attached later through
 * setRequest, so toString must cope with it being null.
 */
package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.OrderRejectedParam;
import fip.vendorapi.common.RejectReason;
import fip.vendorapi.common.messages.requests.RequestBase;

import javax.annotation.Nullable;

/**
 * A deal the vendor failed or rejected, with the exception and the vendor's explanation.
 */
public class EmmFailedDeal extends EmmResult {

    public static final String NAME = "EmmFailedDeal";

    private static final long serialVersionUID = 1L;

    @Nullable
    private final Exception exception;
    @Nullable
    private final String errorExplanationMsg;

    public EmmFailedDeal(long bankTransactionId, @Nullable Exception exception, @Nullable String errorExplanationMsg) {
        super(bankTransactionId);
        this.exception = exception;
        this.errorExplanationMsg = errorExplanationMsg;
    }

    @Override
    public OrderRejectedParam process() {
        // A new reason is built on each call from the same two fields, so repeated calls give
        // equal text.
        return new OrderRejectedParam(RejectReason.from(exception, errorExplanationMsg));
    }

    @Nullable
    public Exception getException() {
        return exception;
    }

    @Nullable
    public String getErrorExplanationMsg() {
        return errorExplanationMsg;
    }

    @Override
    public String toString() {
        RequestBase r = getRequest();
        StringBuilder sb = new StringBuilder("EmmFailedDeal");
        if (r != null) {
            sb.append(" O#").append(r.getFipOrderId());
        }
        sb.append(" S#").append(getBankTransactionId());
        if (r != null) {
            sb.append(" ").append(r.getDirection())
              .append(" ").append(r.getVolume())
              .append(" ").append(r.getSymbol());
        }
        // For example, order 5, transaction 9, a BUY request of 1000.0 EUR/USD and explanation "No
        // liquidity" print "EmmFailedDeal O#5 S#9 BUY 1000.0 EUR/USD: No liquidity"; without a
        // request only " S#9" remains before the colon.
        return sb.append(": ").append(RejectReason.from(exception, errorExplanationMsg).getReason()).toString();
    }
}
