/*
 * Immutable serializable withdrawal parameters for one currency: fee, exchange and a minimum
 * amount in USD. The constructor throws NullPointerException for a null currency id or exchange
 * before assigning either field. Fee and minimum are not checked, so zero or negative values are
 * accepted.
 */
package fip.accountmgmt.common;

import java.io.Serializable;

import static java.util.Objects.requireNonNull;

public class WithdrawalSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String currencyId;
    private final double fee;
    private final String exchange;
    private final double minValueInUSD;

    public WithdrawalSettings(String currencyId, double fee, String exchange, double minValueInUSD) {
        requireNonNull(currencyId, "currency can't be null");
        this.currencyId = currencyId;
        this.fee = fee;
        requireNonNull(exchange, "exchange can't be null");
        this.exchange = exchange;
        this.minValueInUSD = minValueInUSD;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public double getFee() {
        return fee;
    }

    public String getExchange() {
        return exchange;
    }

    public double getMinValueInUSD() {
        return minValueInUSD;
    }
}
