/*
 * Serializable snapshot of one user: six numeric ids, a ProcessingMode, deposit currency, login
 * and name parts, contact and country details, tier data, account ids, a WtUserUpdate and a
 * merchantIb flag. The constructor sets every field once. mode, depositCurrency, login, name,
 * lastName, accountIds and update must be non-null, while firstName, middleName, email,
 * tierApproveDate and country may be null. The getters return the stored values and references
 * unchanged.
 */
package com.calravik.report.data.wt;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public class WtUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The six long ids are primitives, so an absent id cannot be null; it arrives as whatever
     * number the caller supplies, zero included, with no check.
     */
    private final long userId;
    private final long mtId;

    private final long ibId;
    private final long ctId;

    private final long ddId;
    private final long ouId;

    private final ProcessingMode mode;
    private final String depositCurrency;

    private final String login;
    /**
     * name and lastName are required while firstName and middleName are optional; name is kept
     * separately and is not derived from the parts here.
     */
    private final String name;
    @Nullable
    private final String firstName;
    @Nullable
    private final String middleName;
    private final String lastName;
    @Nullable
    private final String email;

    /**
     * tier is a plain int with no range check, and tierApproveDate may be null whatever the tier
     * value.
     */
    private final int tier;
    @Nullable
    private final Date tierApproveDate;

    @Nullable
    private final String country;

    /**
     * Account ids held as a Set, so duplicates collapse; an empty set passes the null check.
     */
    private final Set<Long> accountIds;

    private final WtUserUpdate update;

    private final boolean merchantIb;

    public WtUser(
        long userId,
        long mtId,
        long ibId,
        long ctId,
        long ddId,
        long ouId,
        ProcessingMode mode,
        String depositCurrency,
        String login,
        String name,
        @Nullable String firstName,
        @Nullable String middleName,
        String lastName,
        @Nullable String email,
        int tier,
        @Nullable Date tierApproveDate,
        @Nullable String country,
        Set<Long> accountIds,
        WtUserUpdate update,
        boolean merchantIb
    ) {
        // Ids, tier and merchantIb are assigned as primitives; the checks below throw a
        // NullPointerException whose message is the field name.
        this.userId = userId;
        this.mtId = mtId;
        this.ibId = ibId;
        this.ctId = ctId;
        this.ddId = ddId;
        this.ouId = ouId;
        this.mode = Objects.requireNonNull(mode, "mode");
        this.depositCurrency = Objects.requireNonNull(depositCurrency, "depositCurrency");
        this.login = Objects.requireNonNull(login, "login");
        this.name = Objects.requireNonNull(name, "name");
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = Objects.requireNonNull(lastName, "lastName");
        this.email = email;
        this.tier = tier;
        this.tierApproveDate = tierApproveDate;
        this.country = country;
        this.accountIds = Objects.requireNonNull(accountIds, "accountIds");
        this.update = Objects.requireNonNull(update, "update");
        this.merchantIb = merchantIb;
    }

    public long getUserId() {
        return userId;
    }

    public long getMtId() {
        return mtId;
    }

    public long getIbId() {
        return ibId;
    }

    public long getCtId() {
        return ctId;
    }

    public long getDdId() {
        return ddId;
    }

    public long getOuId() {
        return ouId;
    }

    public ProcessingMode getMode() {
        return mode;
    }

    public String getDepositCurrency() {
        return depositCurrency;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public int getTier() {
        return tier;
    }

    @Nullable
    public Date getTierApproveDate() {
        return tierApproveDate;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    /**
     * Returns the caller's set itself, so changes made through it are seen by every holder of this
     * WtUser.
     */
    public Set<Long> getAccountIds() {
        return accountIds;
    }

    public WtUserUpdate getUpdate() {
        return update;
    }

    public boolean isMerchantIb() {
        return merchantIb;
    }

}
