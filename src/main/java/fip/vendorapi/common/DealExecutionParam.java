package fip.vendorapi.common;

import java.io.Serializable;

/**
 * Outcome of an executed deal: the vendor's id of the deal, the rate and the executed amount (NaN
 * when the vendor did not tell it).
 */
public final class DealExecutionParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String externalTransactionId;
    private final double rate;
    private final double amount;

    public DealExecutionParam(String externalTransactionId, double rate, double amount) {
        this.externalTransactionId = externalTransactionId;
        this.rate = rate;
        this.amount = amount;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public double getRate() {
        return rate;
    }

    public double getAmount() {
        return amount;
    }
}
