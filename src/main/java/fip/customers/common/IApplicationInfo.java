package fip.customers.common;

/**
 * Business interface for applications.
 *
 */
public interface IApplicationInfo {

    /**
     * Get application id.
     *
     * @return application id
     */
    public long getApplicationId();

    /**
     * Get application name.
     *
     * @return application name
     */
    public String getApplicationName();

    /**
     * Get ping timeout.
     *
     * @return ping timeout
     */
    public long getPingTimeout();

    /**
     * @return initial hung timeout
     */
    public long getHungTimeout();

    /**
     * @return true if integrated with FxCo
     */
    public boolean isFxCoIntegration();

    /**
     * True when the application name matches the connector name, ignoring case.
     */
    public boolean isConnector();

    /**
     * True when the application name matches the dealer name, ignoring case.
     */
    public boolean isDealer();

    /**
     * @return security token
     */
    public String securityToken();
}
