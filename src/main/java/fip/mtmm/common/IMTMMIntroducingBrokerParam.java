/*
 * Read-only view of introducing broker settings. These cover contact emails, registration
 * switches, defaults for new accounts, login generation rules, rebate data and cookie sending
 * options. Switches are primitive booleans and always have a value. Defaults use boxed types
 * (Long, Double, Integer), so each may be null when unset.
 */
package fip.mtmm.common;

import fip.base.common.OrganizationType;

public interface IMTMMIntroducingBrokerParam {

    long getId();

    /**
     * Both email getters take a language argument, so one broker can hold a different address per
     * language.
     */
    String getInfoEmail(String language);

    String getSupportEmail(String language);

    String getExternalIBId();

    boolean isDropDownEnabled();

    boolean isOnlineRegistrationAutoRegistrationEnabled();

    boolean isRetailTraderRegistrationByIBEnabled();

    boolean isAutoRegistrationEnabled();

    boolean isUseDoubleLanguagesInterfaceStyle();

    /**
     * This and the default getters below return boxed values; callers must check for null before
     * unboxing.
     */
    Long getDefaultTradesetId();

    Double getDefaultMarginCallLevel();

    Double getDefaultLiquidationMarginLevel();

    Double getDefaultDeposit();

    String getDefaultDepositCurrencyId();

    Integer getDefaultExpirationPeriod();

    Long getDefaultClientTierId();

    String getSoftwareDownloadURL();

    /**
     * ORF and RTI each have the same four settings: a generate flag, a prefix, a next number and a
     * number width.
     */
    boolean isORFGenerateLogin();

    String getORFGeneratedLoginPrefix();

    /**
     * Returned as Long here, while the form interface exposes the same next number as Integer.
     */
    Long getORFGeneratedLoginNextNum();

    Integer getORFGeneratedLoginNumWidth();

    boolean isRTIGenerateLogin();

    String getRTIGeneratedLoginPrefix();

    Long getRTIGeneratedLoginNextNum();

    Integer getRTIGeneratedLoginNumWidth();

    String getRvInitialPage();

    boolean isORFSimpleStart();

    boolean isORFUserExteriorIBNameVisible();

    boolean isORFReturnButtonVisible();

    Long getOrfDefaultCountryId();

    String getCODAdjustmentBCCEmail();

    boolean isCODAdjustmentBCCEmailEnabled();

    boolean isCODAdjustmentCustomerEmailEnabled();

    Double getDefaultTradingLevel();

    String getDefaultProcessingMode();

    String getRebateType();

    Double getRebateAmount();

    OrganizationType getOrganizationType();

    String getSalesCode();

    /**
     * The four cookie settings work as a group: an enable flag plus a domain, URL path and name.
     */
    boolean isCookieSendEnabled();

    String getCookieSendDomain();

    String getCookieSendUrlPath();

    String getCookieSendName();

    String getLanguage();

    String getMerchantAccount();

    String getDeptCode();
}
