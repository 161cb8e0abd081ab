/*
 * Immutable, serializable record of one referred account: its id, email, tier and referrer account
 * id. It is deprecated in favour of the referral package class, which has the same fields.
 */
package fip.accounts.common;

import java.io.Serializable;
import java.util.Objects;

/**
 *
 * use {@link fip.accounts.common.referral.Referral} instead
 */
@Deprecated
public class Referral implements Serializable {
    public Referral(long accountId, String email, int tier, long referrerAccountId) {
        this.accountId = accountId;
        // Only email is null-checked. Tier and both ids are stored as given, with no range check.
        this.email = Objects.requireNonNull(email, "email can't be null");
        this.tier = tier;
        this.referrerAccountId = referrerAccountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public int getTier() {
        return tier;
    }

    public long getReferrerAccountId() {
        return referrerAccountId;
    }

    @Override
    public String toString() {
        return "Referral{" +
                "accountId=" + accountId +
                ", email='" + email + '\'' +
                ", tier=" + tier +
                ", referrerAccountId=" + referrerAccountId +
                '}';
    }

    private static final long serialVersionUID = 1L;

    private final long accountId;

    private final String email;

    private final int tier;

    private final long referrerAccountId;
}
