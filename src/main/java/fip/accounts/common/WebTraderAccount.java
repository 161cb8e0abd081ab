/*
 * Pairs an IAccount with optional referral data (a referrer account id and a token), an optional
 * bonus balance and a new-account flag. Only the account is mandatory, and the account id is read
 * from it on each call.
 */
package fip.accounts.common;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class WebTraderAccount implements Serializable {
    private static final long serialVersionUID = 2L;

    private final IAccount account;

    /**
     * The three fields use boxed types so that null can mean the value is absent, which is
     * distinct from zero.
     */
    @Nullable
    private final Long refAccountId;

    @Nullable
    private final String refToken;

    @Nullable
    private final Double bonusBalance;

    private final boolean isNew;

    public WebTraderAccount(IAccount account, @Nullable Long refAccountId,
                            @Nullable String refToken, @Nullable Double bonusBalance, boolean isNew) {
        // The account is required because getAccountId dereferences it.
        this.account = Objects.requireNonNull(account, "account");
        this.refAccountId = refAccountId;
        this.refToken = refToken;
        this.bonusBalance = bonusBalance;
        this.isNew = isNew;
    }

    public IAccount getAccount() {
        return account;
    }

    public long getAccountId() {
        // This delegates on every call rather than caching the id, so it reflects whatever the
        // wrapped account returns.
        return account.getAccountId();
    }

    @Nullable
    public Long getRefAccountId() {
        return refAccountId;
    }

    @Nullable
    public String getRefToken() {
        return refToken;
    }

    @Nullable
    public Double getBonusBalance() {
        return bonusBalance;
    }

    public boolean isNew() {
        return isNew;
    }

    @Override
    public String toString() {
        // A missing refToken prints as 'null' inside quotes.
        return "WebTraderAccount{" +
                "account=" + account +
                ", refAccountId=" + refAccountId +
                ", refToken='" + refToken + '\'' +
                ", bonusBalance=" + bonusBalance +
                ", isNew=" + isNew +
                '}';
    }
}
