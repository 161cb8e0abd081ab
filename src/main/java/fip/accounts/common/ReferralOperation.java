/*
 * Immutable, serializable record of one referral amount: the two account ids, the execution time,
 * the currency id and the amount. It is deprecated in favour of the referral package class, which
 * also carries an operation type.
 */
package fip.accounts.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Objects;

/**
 *
 * use {@link fip.accounts.common.referral.ReferralOperation} instead
 */

@Deprecated
public class ReferralOperation implements Serializable {
    public ReferralOperation(long accountId, long referralAccountId, LocalDateTime dateExecuted, String currencyId, BigDecimal amount) {
        this.accountId = accountId;
        this.referralAccountId = referralAccountId;
        // The three object fields are null-checked here. The ids are primitives, so zero or
        // negative values pass unchecked.
        this.dateExecuted = Objects.requireNonNull(dateExecuted, "dateExecuted can't be null");
        this.currencyId = Objects.requireNonNull(currencyId, "currencyId can't be null");
        // The BigDecimal is kept with its own scale, and toString prints it that way.
        this.amount = Objects.requireNonNull(amount, "amount can't be null");
    }

    public long getAccountId() {
        return accountId;
    }

    public long getReferralAccountId() {
        return referralAccountId;
    }

    public LocalDateTime getDateExecuted() {
        return dateExecuted;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "ReferralOperation{" +
                "accountId=" + accountId +
                ", referralAccountId=" + referralAccountId +
                ", dateExecuted=" + dateExecuted +
                ", currencyId='" + currencyId + '\'' +
                ", amount=" + amount +
                '}';
    }

    private static final long serialVersionUID = 1L;

    private final long accountId;

    private final long referralAccountId;

    private final LocalDateTime dateExecuted;

    private final String currencyId;

    private final BigDecimal amount;
}
