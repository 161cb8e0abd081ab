/*
 * Flat, immutable row joining an account with its rt fields and its IB fields. depositCurrency
 * must be non-null. Null values for rtName, rtEmail and ibName are replaced with the empty string,
 * so their getters never return null. externalIbType, collateralAccountId and externalAccountId
 * stay nullable.
 */
package fip.reports.common.bp;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

public class IbRtAccount implements Serializable {
    private static final long serialVersionUID = 4L;
    private final long accountId;
    private final String depositCurrency;
    private final long rtId;
    private final String rtName;
    private final String rtEmail;
    private final boolean positionMode;
    private final long ibId;
    private final String ibName;
    /**
     * Held as a plain String here, not as the ExternalIbType type that BrokerPortalUser.Broker
     * uses.
     */
    @Nullable private final String externalIbType;
    @Nullable private final Long   collateralAccountId;
    @Nullable private final String externalAccountId;

    /**
     * The numeric ids and the position mode flag are primitives taken as given. Among the object
     * arguments, only depositCurrency makes the constructor throw on null.
     */
    public IbRtAccount(final long accountId, final String depositCurrency, final long rtId,
                       final String rtName, final String rtEmail,
                       final boolean positionMode, final long ibId, final String ibName,
                       @Nullable final String externalIbType, @Nullable final Long collateralAccountId,
                       @Nullable final String externalAccountId) {
        this.accountId = accountId;
        this.depositCurrency = Preconditions.checkNotNull(depositCurrency, "depositCurrency");
        this.rtId = rtId;
        // firstNonNull returns its first argument unless that is null, so passing null here stores
        // "" instead. Because of that, a missing value and a supplied empty string cannot be told
        // apart afterwards.
        this.rtName = MoreObjects.firstNonNull(rtName, "");
        this.rtEmail = MoreObjects.firstNonNull(rtEmail, "");
        this.positionMode = positionMode;
        this.ibId = ibId;
        // Same substitution as for the rt fields, so getIbName is never null even when the caller
        // had no name.
        this.ibName = MoreObjects.firstNonNull(ibName, "");
        this.externalIbType = externalIbType;
        this.collateralAccountId = collateralAccountId;
        this.externalAccountId = externalAccountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getDepositCurrency() {
        return depositCurrency;
    }

    public long getRtId() {
        return rtId;
    }

    public String getRtName() {
        return rtName;
    }

    public String getRtEmail() {
        return rtEmail;
    }

    public boolean isPositionMode() {
        return positionMode;
    }

    public long getIbId() {
        return ibId;
    }

    public String getIbName() {
        return ibName;
    }

    @Nullable
    public String getExternalIbType() {
        return externalIbType;
    }

    @Nullable
    public Long getCollateralAccountId() {
        return collateralAccountId;
    }

    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }
}
