/*
 * Deprecated, immutable result of an executed order whose process() passes the external
 * transaction id, rate and volume unchanged into a DealExecutionParam. Unlike the deal variant, it
 * does no zero-to-NaN rewriting of its volume. toString shows the order id, direction and symbol
 * only when a DealRequest is attached.
 */
package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.DealRequest;

@Deprecated
public class EmmExecutedOrder extends EmmResult {

    public static final String NAME = "EmmExecutedOrder";

    private static final long serialVersionUID = 3L;

    private final String externalTransactionID;
    private final double rate;
    private final double volume;

    public EmmExecutedOrder(long bankTransactionId, String externalTransactionID, double rate, double volume) {
        super(bankTransactionId);
        this.externalTransactionID = externalTransactionID;
        this.rate = rate;
        this.volume = volume;
    }

    @Override
    public DealExecutionParam process() {
        return new DealExecutionParam(externalTransactionID, rate, volume);
    }

    public String getExternalTransactionID() {
        return externalTransactionID;
    }

    public double getExternalRate() {
        return rate;
    }

    public double getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        // The cast requires the attached request to be a DealRequest or null, or it throws
        // ClassCastException.
        DealRequest r = (DealRequest) getRequest();
        if (r != null) {
            // The volume printed here is the requested one, not this result's executed volume.
            return new StringBuilder()
                    .append("EmmExecutedOrder")
                    .append(" O#").append(r.getFipOrderId())
                    .append(" S#").append(getBankTransactionId())
                    .append(" ").append(r.getDirection())
                    .append(" ").append(r.getVolume())
                    .append(" ").append(r.getSymbol()).append("@").append(rate).append("(req rate=").append(r.getExecRate()).append(")")
                    .append(" EO#").append(externalTransactionID)
                    .toString();
        } else {
            // Without a request only the rate is printed; the executed volume is left out.
            return new StringBuilder()
                    .append("EmmExecutedOrder")
                    .append(" S#").append(getBankTransactionId())
                    .append(" ").append(rate)
                    .append("  EO#").append(externalTransactionID)
                    .toString();
        }
    }
}
