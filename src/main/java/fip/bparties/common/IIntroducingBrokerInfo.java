/*
 * Contract for an editable description of an introducing broker, covering identity, contact,
 * rebate, cookie, language, merchant and whitelabel settings. It has setters only for the broker
 * id and the whitelabel id.
 */
package fip.bparties.common;

import javax.annotation.Nullable;

public interface IIntroducingBrokerInfo {

    /**
     * The getter's boxed Long can carry null, but the setter takes a primitive long, so once an id
     * is set it cannot be returned to null through this interface.
     */
    Long getIntroducingBrokerId();
    void setIntroducingBrokerId(long introducingBrokerId);
    long getDealingDeskId();
    String getShortName();
    String getFullName();
    String getIntroducingBrokerCode();
    String getSystemEmail();
    String getSupportEmail();
    String getInfoEmail();
    String getHomePageURL();
    String getBuildCustomizationLabel();

    String getRebateType();
    Double getRebateAmount();

    String getExternalIBId();

    /**
     * @return organization type id for given IB
     */
    Integer getOrganizationType();

    String getSalesCode();

    String getSupportPhoneNumber();
    String getSupportTeamName();

    boolean isCookieSendEnabled();
    String getCookieSendDomain();
    String getCookieSendUrlPath();
    String getCookieSendName();

    String getLanguage();

    String getMerchantAccount();
    String getDeptCode();
    @Nullable Long getWhitelabelId();
    void setWhitelabelId(@Nullable Long whitelabelId);
}
