/*
 * Holds one user session entry: ibroker and business party ids, the user id, type and login name,
 * and an optional ProcessingMode. It also holds the login date, a session duration as a long, and
 * an optional logout date, IP address and comments. The constructor requires ibrokerName,
 * userType, loginName and loginDate and throws NullPointerException naming the first null one in
 * that order. The @Nullable fields are stored as given.
 */
package com.calravik.report.data.bp;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class UserSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long ibrokerId;

    private final String ibrokerName;

    private final long businessPartyId;

    private final long userId;

    private final String userType;

    @Nullable
    private final ProcessingMode processingMode;

    private final String loginName;

    private final Date loginDate;

    /**
     * The duration is stored exactly as passed. Nothing here derives it from loginDate and
     * logoutDate, so its unit and its agreement with those dates depend on the caller.
     */
    private final long sessionDuration;

    /**
     * A null logout date is kept as null, so callers of getLogoutDate must handle a missing value.
     */
    @Nullable
    private final Date logoutDate;

    @Nullable
    private final String ipAddress;

    @Nullable
    private final String comments;

    public UserSession(
            final long ibrokerId,
            final String ibrokerName,
            final long businessPartyId,
            final long userId,
            final String userType,
            @Nullable final ProcessingMode processingMode,
            final String loginName,
            final Date loginDate,
            final long sessionDuration,
            @Nullable final Date logoutDate,
            @Nullable final String ipAddress,
            @Nullable final String comments) {
        this.ibrokerId = ibrokerId;
        this.ibrokerName = Objects.requireNonNull(ibrokerName, "ibrokerName");
        this.businessPartyId = businessPartyId;
        this.userId = userId;
        this.userType = Objects.requireNonNull(userType, "userType");
        this.processingMode = processingMode;
        this.loginName = Objects.requireNonNull(loginName, "loginName");
        // Both Date fields keep the caller's instance rather than a copy.
        this.loginDate = Objects.requireNonNull(loginDate, "loginDate");
        this.sessionDuration = sessionDuration;
        this.logoutDate = logoutDate;
        this.ipAddress = ipAddress;
        this.comments = comments;
    }

    public long getIbrokerId() {
        return ibrokerId;
    }

    public String getIbrokerName() {
        return ibrokerName;
    }

    public long getBusinessPartyId() {
        return businessPartyId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    @Nullable
    public ProcessingMode getProcessingMode() {
        return processingMode;
    }

    public String getLoginName() {
        return loginName;
    }

    public Date getLoginDate() {
        return loginDate;
    }

    public long getSessionDuration() {
        return sessionDuration;
    }

    @Nullable
    public Date getLogoutDate() {
        return logoutDate;
    }

    @Nullable
    public String getIpAddress() {
        return ipAddress;
    }

    @Nullable
    public String getComments() {
        return comments;
    }
}
