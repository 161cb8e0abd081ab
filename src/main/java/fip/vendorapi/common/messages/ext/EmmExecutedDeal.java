/*
 * Deprecated result of an executed deal that turns its transaction id, rate and amount into a
 * DealExecutionParam through process(). An amount of zero is read as unknown: process, getAmount
 * and toString each rewrite it to NaN in the field before use, so which of them runs first does
 * not change the outcome. toString prints request details when a DealRequest is attached.
 */
package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.DealRequest;

@Deprecated
public class EmmExecutedDeal extends EmmResult {

    public static final String NAME = "EmmExecutedDeal";

    private static final long serialVersionUID = 3L;

    String externalTransactionID;

    /**
     * Rate at which the deal was executed.
     */
    double rate;
    /**
     * NaN marks an unknown amount; the three-argument constructor leaves it that way.
     */
    double amount = Double.NaN;

    @Deprecated
    public EmmExecutedDeal(
            long bankTransactionId,
            String externalTransactionID,
            double rate) {
        this(bankTransactionId, externalTransactionID, rate, Double.NaN);
    }

    public EmmExecutedDeal(
            long bankTransactionId,
            String externalTransactionID,
            double rate, double amount) {
        super(bankTransactionId);
        this.externalTransactionID = externalTransactionID;
        this.rate = rate;
        this.amount = amount;
    }

    /**
     * Copies another result under a new id; the request is set after this(...) because no
     * constructor takes it.
     */
    public EmmExecutedDeal(long id, EmmExecutedDeal executedDeal) {
        this(
                id,
                executedDeal.externalTransactionID,
                executedDeal.rate,
                executedDeal.amount
        );
        setRequest(executedDeal.request);
    }

    @Override
    public DealExecutionParam process() {

        // A zero amount is treated as unknown
        if (amount == 0) {
            amount = Double.NaN;
        }
        return new DealExecutionParam(externalTransactionID, rate, amount);
    }

    public String getExternalTransactionID() {
        return externalTransactionID;
    }

    public double getExternalRate() {
        return rate;
    }

    public double getAmount() {
        // A zero amount is treated as unknown
        if (amount == 0) {
            amount = Double.NaN;
        }
        return amount;
    }

    @Override
    public String toString() {

        // A zero amount is treated as unknown
        if (amount == 0) {
            amount = Double.NaN;
        }

        // getRequest must hold a DealRequest or null here, otherwise the cast throws
        // ClassCastException.
        DealRequest r = (DealRequest) getRequest();
        if (r != null) {
            return new StringBuilder()
                    .append("EmmExecutedDeal")
                    .append(" O#").append(r.getFipOrderId())
                    .append(" S#").append(getBankTransactionId())
                    .append(" ").append(r.getDirection())
                    .append(" ").append(amount).append("(req amount=").append(r.getVolume()).append(")")
                    .append(" ").append(r.getSymbol()).append("@").append(rate).append("(req rate=").append(r.getExecRate()).append(")")
                    .append(" EO#").append(externalTransactionID)
                    .toString();
        } else {
            return
                    new StringBuilder()
                            .append("EmmExecutedDeal")
                            .append(" S#").append(getBankTransactionId())
                            .append(" ").append(amount).append(" at ").append(rate)
                            .append("  EO#").append(externalTransactionID)
                            .toString();
        }
    }
}
