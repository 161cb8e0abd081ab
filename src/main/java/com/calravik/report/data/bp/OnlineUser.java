/*
 * Describes one user with a login date: number of accounts, several margin and profit amounts, the
 * ibroker id and name, the user id, type and login name, and an optional ProcessingMode. All
 * fields are final and set only by the constructor. The constructor rejects null for the four
 * required reference fields and keeps every number as passed.
 */
package com.calravik.report.data.bp;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class OnlineUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Date loginDate;

    private final int numberOfAccounts;

    private final double cod;

    private final double upl;

    private final double trdMargED;

    private final double mntMargED;

    private final double liqMargED;

    private final long ibrokerId;

    private final String ibrokerName;

    private final long userId;

    private final String userType;

    private final String loginName;

    @Nullable
    private final ProcessingMode processingMode;

    public OnlineUser(
            final Date loginDate,
            final int numberOfAccounts,
            final double cod,
            final double upl,
            final double trdMargED,
            final double mntMargED,
            final double liqMargED,
            final long ibrokerId,
            final String ibrokerName,
            final long userId,
            final String userType,
            final String loginName,
            @Nullable final ProcessingMode processingMode) {
        // loginDate, ibrokerName, userType and loginName are required, and a null throws
        // NullPointerException naming the field. numberOfAccounts and ibrokerId are primitives
        // with no range check, so zero or negative values pass.
        this.loginDate = Objects.requireNonNull(loginDate, "loginDate");
        this.numberOfAccounts = numberOfAccounts;
        this.cod = cod;
        this.upl = upl;
        this.trdMargED = trdMargED;
        this.mntMargED = mntMargED;
        this.liqMargED = liqMargED;
        this.ibrokerId = ibrokerId;
        this.ibrokerName = Objects.requireNonNull(ibrokerName, "ibrokerName");
        this.userId = userId;
        this.userType = Objects.requireNonNull(userType, "userType");
        this.loginName = Objects.requireNonNull(loginName, "loginName");
        // processingMode may stay null here, unlike in CustomerInfo where it is required. Callers
        // of getProcessingMode must handle null.
        this.processingMode = processingMode;
    }

    /**
     * Returns the stored Date instance itself, so a caller that modifies it changes this object's
     * value too.
     */
    public Date getLoginDate() {
        return loginDate;
    }

    public int getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public double getCod() {
        return cod;
    }

    public double getUpl() {
        return upl;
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

    public long getIbrokerId() {
        return ibrokerId;
    }

    public String getIbrokerName() {
        return ibrokerName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getLoginName() {
        return loginName;
    }

    @Nullable
    public ProcessingMode getProcessingMode() {
        return processingMode;
    }
}
