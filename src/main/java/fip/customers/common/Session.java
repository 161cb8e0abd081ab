/*
 * Serializable record of one logged-in user session. It ties a business party user to login time,
 * client IP, application info, permissions and build warning data. The session id, last ping time,
 * HTTP session key and password can change after construction. All other fields are fixed.
 * Equality and hashing use only the session id. Most getters delegate to the business party user
 * and its IUser.
 */
package fip.customers.common;

import fip.customers.common.businesspartyuser.IBusinessPartyUser;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class Session implements Serializable {
    private static final long serialVersionUID = 9221914248259544482L;

    private final Permissions permissions;

    private final @Nullable String recentBuild;

    private long sessionId;

    private final Date loginTime;

    private final @Nullable String IPAddress;

    private final IBusinessPartyUser businessPartyUser;

    /**
     * Every constructor assigns this field again through the ten-argument constructor.
     */
    private IApplicationInfo applicationInfo = new ApplicationInfo();

    private final boolean shouldWarnAboutBuild;

    private long lastPingTime;

    private @Nullable String httpSessionKey;

    /**
     * This is copied from the user at construction and afterwards kept separately, so setPassword
     * does not touch the user.
     */
    private @Nullable String password;

    public Session(long sessionId, Date loginTime, String clientIP,
                   IBusinessPartyUser businessPartyUser, IApplicationInfo applicationInfo, String recentBuild) {
        // The build warning is off, the last ping time is zero, there is no HTTP session key, and
        // a fresh PermissionsImpl is used.
        this(sessionId, loginTime, clientIP, false, businessPartyUser, applicationInfo, 0, null, new PermissionsImpl(), recentBuild);
    }

    public Session(long sessionId, Date loginTime, IBusinessPartyUser businessPartyUser) {
        // Gets an empty ApplicationInfo, so getApplicationInfo and toString work for sessions made this way.
        this(sessionId, loginTime, null, false, businessPartyUser, new ApplicationInfo(), 0, null, new PermissionsImpl(), null);
    }

    public Session(long sessionId, Date loginTime, @Nullable String clientIP, boolean shouldWarnAboutBuild,
                   IBusinessPartyUser businessPartyUser, @Nullable IApplicationInfo applicationInfo,
                   long lastPingTime, @Nullable String httpSessionKey, Permissions permissions, @Nullable String recentBuild) {
        this.sessionId = sessionId;
        // loginTime, businessPartyUser and permissions are checked for null. clientIP,
        // applicationInfo, httpSessionKey and recentBuild may be null.
        this.loginTime = Objects.requireNonNull(loginTime, "loginTime should not be null");
        IPAddress = clientIP;
        this.shouldWarnAboutBuild = shouldWarnAboutBuild;
        this.applicationInfo = applicationInfo;
        this.lastPingTime = lastPingTime;
        this.httpSessionKey = httpSessionKey;
        // This check must run before the next line, which dereferences businessPartyUser to copy
        // the password.
        this.businessPartyUser = Objects.requireNonNull(businessPartyUser, "businessPartyUser should not be null");
        this.password = businessPartyUser.getUser().getPassword();

        this.permissions = Objects.requireNonNull(permissions, "Argument 'permissions' shouldn't be null");
        this.recentBuild = recentBuild;
    }

    @Override
    public String toString() {
        // This reads the name, id and ping timeout through getApplicationInfo, so it needs a
        // non-null applicationInfo. The password is shown only as null or ***.
        return (" userID=" + getUserId() +
                " loginName=" + getLoginName() +
                " sessionId=" + getSessionId() +
                " loginTime=" + getLoginTime() +
                " runAppName=" + getApplicationInfo().getApplicationName() +
                " IPAddress=" + getIPAddress() +
                " applicationId=" + getApplicationInfo().getApplicationId() +
                " sessionValidateTimeout=" + getApplicationInfo().getPingTimeout() +
                " user=" + getUser() +
                " businessPartyUser=" + businessPartyUser +
                " applicationInfo=" + applicationInfo +
                " shouldWarnAboutBuild=" + shouldWarnAboutBuild +
                " recentBuild=" + recentBuild +
                " lastPingTime=" + lastPingTime +
                " httpSessionKey=" + httpSessionKey +
                " password=" + (this.password == null ? "null" : "***") +
                " DDID=" + getBusinessPartyId()
        );
    }

    public long getBusinessPartyId() {
        // This is the user's own business party. getContextBusinessPartyId reads a separate
        // context id.
        return businessPartyUser.getBpartyId();
    }

    public IBusinessPartyUser getBusinessPartyUser() {
        return businessPartyUser;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Session session = (Session) o;
        // Only sessionId is compared. Two sessions with the same id are equal even for different
        // users or login times.
        return sessionId == session.sessionId;
    }

    @Override
    public int hashCode() {
        // This matches equals by hashing only sessionId.
        return Objects.hash(sessionId);
    }

    public IUser getUser() {
        return businessPartyUser.getUser();
    }

    public long getUserId() {
        return businessPartyUser.getUser().getId();
    }

    public String getLoginName() {
        return businessPartyUser.getUser().getLoginName();
    }

    public @Nullable String getPassword() {
        return password;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public long getSessionId() {
        return sessionId;
    }

    /**
     * equals and hashCode depend on this value. Changing it while the session is in a hash-based
     * set or map key leaves it filed under the old hash.
     */
    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public @Nullable String getIPAddress() {
        return IPAddress;
    }

    public IApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public long getContextBusinessPartyId() {
        return businessPartyUser.getContextBpartyId();
    }


    /**
     * Whether the user should be told that his build is out of date.
     */
    public boolean isShouldWarnAboutBuild() {
        return shouldWarnAboutBuild;
    }

    public long getLastPingTime() {
        return lastPingTime;
    }

    /**
     * The value is stored as given, with no check that it only moves forward.
     */
    public void setLastPingTime(long lastPingTime) {
        this.lastPingTime = lastPingTime;
    }

    public @Nullable String getHttpSessionKey() {
        return httpSessionKey;
    }

    public void setHttpSessionKey(@Nullable String httpSessionKey) {
        this.httpSessionKey = httpSessionKey;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public @Nullable String getRecentBuild() {
        return recentBuild;
    }

}
