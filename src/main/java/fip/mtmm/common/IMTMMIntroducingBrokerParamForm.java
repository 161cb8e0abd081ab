/*
 * Form-side counterpart of the introducing broker settings, keyed by getIntroducingBrokerId.
 * Switches are boxed Boolean, so every value, switches included, can be null when the form leaves
 * it unset. It lacks the email, cookie, organization type and dept code getters of
 * IMTMMIntroducingBrokerParam.
 */
package fip.mtmm.common;

public interface IMTMMIntroducingBrokerParamForm {


    Long getIntroducingBrokerId();

    String getDefaultDepositCurrencyId();

    Boolean isOnlineRegistrationAutoRegistrationEnabled();

    Boolean isRetailTraderRegistrationByIBEnabled();

    Boolean isAutoRegistrationEnabled();

    Long getDefaultTradesetId();

    Double getDefaultMarginCallLevel();

    Double getDefaultLiquidationMarginLevel();

    Double getDefaultDeposit();

    Integer getDefaultExpirationPeriod();

    Long getDefaultClientTierId();

    String getSoftwareDownloadURL();

    Boolean isORFGenerateLogin();

    String getORFGeneratedLoginPrefix();

    /**
     * Integer here, narrower than the Long returned by IMTMMIntroducingBrokerParam, so copying
     * between them needs a conversion.
     */
    Integer getORFGeneratedLoginNextNum();

    Integer getORFGeneratedLoginNumWidth();

    Boolean isRTIGenerateLogin();

    String getRTIGeneratedLoginPrefix();

    Integer getRTIGeneratedLoginNextNum();

    Integer getRTIGeneratedLoginNumWidth();

    String getRvInitialPage();

    Long getOrfDefaultCountryId();

    Boolean isORFSimpleStart();

    Boolean isORFUserExteriorIBNameVisible();

    Boolean isORFReturnButtonVisible();

    String getCODAdjustmentBCCEmail();

    Boolean isCODAdjustmentBCCEmailEnabled();

    Boolean isCODAdjustmentCustomerEmailEnabled();

    Double getDefaultTradingLevel();

    String getDefaultProcessingMode();

    String getRebateType();

    Double getRebateAmount();
}
