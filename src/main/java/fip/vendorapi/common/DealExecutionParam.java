package fip.vendorapi.common;

import java.io.Serializable;
import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DealExecutionParam that = (DealExecutionParam) o;
        // Double.compare makes two NaN amounts equal.
        return Double.compare(rate, that.rate) == 0
                && Double.compare(amount, that.amount) == 0
                && Objects.equals(externalTransactionId, that.externalTransactionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalTransactionId, rate, amount);
    }

    @Override
    public String toString() {
        return "DealExecutionParam{" +
                "externalTransactionId=" + externalTransactionId +
                ", rate=" + rate +
                ", amount=" + amount +
                '}';
    }
}
