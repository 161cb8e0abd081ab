/*
 * Mutable, serializable holder for an application's id, name, ping and hung timeouts, FxCo flag
 * and optional security token. It backs IApplicationInfo. The name decides whether the application
 * counts as a connector or a dealer.
 */
package fip.customers.common;

import fip.base.common.IApplicationConstants;

import java.io.Serializable;

import javax.annotation.Nullable;

public class ApplicationInfo implements Serializable, IApplicationInfo {
    private static final long serialVersionUID = 581310733799414983L;

    private long applicationId;
    private String applicationName;
    private long pingTimeout;

    private long hungTimeout;

    private boolean fxCoIntegration;

    private @Nullable String securityToken;

    /**
     * A no-arg instance has a null name and token, zero timeouts and a false flag. isConnector and
     * isDealer then return false.
     */
    public ApplicationInfo() {
    }

    public ApplicationInfo(long applicationId, String applicationName, long sessionValidateTimeout, long hungTimeout, boolean fxCoIntegration, @Nullable String securityToken) {
        this.applicationId = applicationId;
        this.applicationName = applicationName;
        // The sessionValidateTimeout argument is stored as the ping timeout.
        pingTimeout = sessionValidateTimeout;
        this.hungTimeout = hungTimeout;
        // The FxCo flag and security token have no setters, so they can only be set here.
        this.fxCoIntegration = fxCoIntegration;
        this.securityToken = securityToken;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public long getPingTimeout() {
        return pingTimeout;
    }

    public void setPingTimeout(long pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public long getHungTimeout() {
        return hungTimeout;
    }

    public void setHungTimeout(long hungTimeout) {
        this.hungTimeout = hungTimeout;
    }

    public boolean isFxCoIntegration() {
        return fxCoIntegration;
    }

    @Override
    public String toString() {
        // The security token and FxCo flag are not printed.
        return ("appId=" + applicationId +
                " name=" + applicationName +
                " pingTimeout=" + pingTimeout +
                " hungTimeout=" + hungTimeout);
    }

    public boolean isConnector() {
        // Calling equalsIgnoreCase on the constant means a null name gives false rather than an
        // exception. For example, a name in any letter case equal to the constant matches.
        return IApplicationConstants.CONNECTOR_APP_NAME.equalsIgnoreCase(applicationName);
    }

    public boolean isDealer() {
        return IApplicationConstants.DEALER_APP_NAME.equalsIgnoreCase(applicationName);
    }

    @Override
    public @Nullable String securityToken() {
        return securityToken;
    }
}
