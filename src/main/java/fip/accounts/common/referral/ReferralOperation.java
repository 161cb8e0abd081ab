/*
 * Immutable, serializable record of one referral amount. It holds the account id, the referral
 * account id, the execution time, the currency id, the amount and an account operation type.
 */
package fip.accounts.common.referral;

import fip.accounts.common.AccountOperationType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Objects;

public class ReferralOperation implements Serializable {
    public ReferralOperation(long accountId,
                             long referralAccountId,
                             LocalDateTime dateExecuted,
                             String currencyId,
                             BigDecimal amount,
                             AccountOperationType type) {
        this.accountId = accountId;
        this.referralAccountId = referralAccountId;
        // Every object field, including type, is null-checked. The ids are primitives and are
        // taken as given.
        this.dateExecuted = Objects.requireNonNull(dateExecuted, "dateExecuted can't be null");
        this.currencyId = Objects.requireNonNull(currencyId, "currencyId can't be null");
        // The amount keeps the scale it was passed with, and toString prints it that way.
        this.amount = Objects.requireNonNull(amount, "amount can't be null");
        this.type = Objects.requireNonNull(type, "type can't be null");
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
                ", type=" + type +
                '}';
    }

    private static final long serialVersionUID = 1L;

    private final long accountId;

    private final long referralAccountId;

    private final LocalDateTime dateExecuted;

    private final String currencyId;

    private final BigDecimal amount;

    private final AccountOperationType type;
}
