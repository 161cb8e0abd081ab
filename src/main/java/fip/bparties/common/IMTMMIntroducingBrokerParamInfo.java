/*
 * Read-only contract for the parameters of an introducing broker. It covers default deposit,
 * margin and trading levels, registration switches, generated login settings, email copies,
 * covering and processing modes, rebate and cookie settings, and it has getters only.
 */
package fip.bparties.common;

import fip.mtmm.common.mtmm.CoveringMode;

import javax.annotation.Nullable;

/**
 * This interface provides access to MTMM IB parameters.
 */
public interface IMTMMIntroducingBrokerParamInfo {

    Long getIntroducingBrokerId();

    String getExternalIBId();

    String getDefaultDepositCurrencyId();

    /**
     * This and most later flags are boxed Boolean, so unboxing a null one in a boolean condition
     * throws NullPointerException; the cookie flag further down is a primitive boolean and cannot
     * be null.
     */
    Boolean isDropDownEnabled();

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

    Long getORFGeneratedLoginNextNum();

    Integer getORFGeneratedLoginNumWidth();

    Boolean isRTIGenerateLogin();

    String getRTIGeneratedLoginPrefix();

    Long getRTIGeneratedLoginNextNum();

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

    /**
     * Typed as CoveringMode here, whereas IntroducingBrokerBP derives its covering mode from a
     * stored STP mode string.
     */
    CoveringMode getDefaultCoveringMode();

    @Nullable Long getDefaultCommissionLadderId();

    String getRebateType();

    Double getRebateAmount();

    Integer getOrganizationType();


    boolean isCookieSendEnabled();
    String getCookieSendDomain();
    String getCookieSendUrlPath();
    String getCookieSendName();
    String getLanguage();
    String getMerchantAccount();
    String getDeptCode();
    /**
     * Nullable here, while IntroducingBrokerBP requires its broker type to be non-null at
     * construction.
     */
    @Nullable IntroducingBrokerType getIntroducingBrokerType();

    /**
     * @return for IB's that must have Introducing broker Type of Social Trading RT - ret true, otherwise - false
     */
    Boolean isSocialTradingRt();

    /**
     * @return whitelabel for IB for which the parameters are
     */
    @Nullable Long getWhitelabelId();
}
