/*
 * Carries one customer account's values: ib and mt ids and names, account id, rmGroup, an optional
 * external account id, margin status, ProcessingMode, and a series of double amounts, three of
 * them labelled this month. All fields are final and set only by the constructor. Reference fields
 * without @Nullable are checked there, so their getters never return null. mtShortName and
 * externalAccountId may be null.
 */
package com.calravik.report.data.bp;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class CustomerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long ibId;

    private final String ibName;

    private final long mtId;

    @Nullable
    private final String mtShortName;

    private final long accountId;

    private final String rmGroup;

    @Nullable
    private final String externalAccountId;

    private final String marginStatus;

    private final ProcessingMode processingMode;

    private final double cod;

    private final double openPositionAmount;

    private final double upl;

    private final double trdMarg;

    private final double trdMargED;

    private final double mntMargED;

    private final double liqMargED;

    private final double rplThisMonth;

    private final double commissionsThisMonth;

    private final double rolloverThisMonth;

    public CustomerInfo(
            final long ibId,
            final String ibName,
            final long mtId,
            @Nullable final String mtShortName,
            final long accountId,
            final String rmGroup,
            @Nullable final String externalAccountId,
            final String marginStatus,
            final ProcessingMode processingMode,
            final double cod,
            final double openPositionAmount,
            final double upl,
            final double trdMarg,
            final double trdMargED,
            final double mntMargED,
            final double liqMargED,
            final double rplThisMonth,
            final double commissionsThisMonth,
            final double rolloverThisMonth) {
        this.ibId = ibId;
        // Each requireNonNull throws NullPointerException with the field name as its message. A
        // null in ibName, rmGroup, marginStatus or processingMode therefore stops construction
        // before the object exists.
        this.ibName = Objects.requireNonNull(ibName, "ibName");
        this.mtId = mtId;
        // The @Nullable fields are assigned without a check. Callers of getMtShortName and
        // getExternalAccountId must handle null.
        this.mtShortName = mtShortName;
        this.accountId = accountId;
        this.rmGroup = Objects.requireNonNull(rmGroup, "rmGroup");
        this.externalAccountId = externalAccountId;
        this.marginStatus = Objects.requireNonNull(marginStatus, "marginStatus");
        this.processingMode = Objects.requireNonNull(processingMode, "processingMode");
        // The amounts are primitive doubles stored exactly as passed, with no rounding or range
        // check. Negative values and NaN are accepted and returned unchanged.
        this.cod = cod;
        this.openPositionAmount = openPositionAmount;
        this.upl = upl;
        this.trdMarg = trdMarg;
        this.trdMargED = trdMargED;
        this.mntMargED = mntMargED;
        this.liqMargED = liqMargED;
        this.rplThisMonth = rplThisMonth;
        this.commissionsThisMonth = commissionsThisMonth;
        this.rolloverThisMonth = rolloverThisMonth;
    }

    public long getIbId() {
        return ibId;
    }

    public String getIbName() {
        return ibName;
    }

    public long getMtId() {
        return mtId;
    }

    @Nullable
    public String getMtShortName() {
        return mtShortName;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getRmGroup() {
        return rmGroup;
    }

    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }

    public String getMarginStatus() {
        return marginStatus;
    }

    public ProcessingMode getProcessingMode() {
        return processingMode;
    }

    public double getCod() {
        return cod;
    }

    public double getOpenPositionAmount() {
        return openPositionAmount;
    }

    public double getUpl() {
        return upl;
    }

    public double getTrdMarg() {
        return trdMarg;
    }

    public double getTrdMargED() {
        return trdMargED;
    }

    public double getMntMargED() {
        return mntMargED;
    }

    public double getLiqMargED() {
        return liqMargED;
    }

    public double getRplThisMonth() {
        return rplThisMonth;
    }

    public double getCommissionsThisMonth() {
        return commissionsThisMonth;
    }

    public double getRolloverThisMonth() {
        return rolloverThisMonth;
    }
}
