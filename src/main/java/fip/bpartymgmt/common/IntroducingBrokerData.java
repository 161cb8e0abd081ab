/*
 * Builds a mutable snapshot of an introducing broker's settings by copying values from a
 * fip.mtmm.common.IIntroducingBrokerInfo into public fields, and exposes those fields through the
 * two info interfaces it implements. Getters return the fields as they stand, so a direct write to
 * a public field is what the next getter call sees. Most flags and numbers are boxed and may be
 * null, and the getters pass null through; only getDefaultProcessingMode substitutes a default.
 * The commission ladder ID and the whitelabel ID are not copied and start out null.
 */
package fip.bpartymgmt.common;

import com.google.common.base.MoreObjects;

import fip.bparties.common.IIntroducingBrokerInfo;
import fip.bparties.common.IMTMMIntroducingBrokerParamInfo;
import fip.bparties.common.IntroducingBrokerType;
import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.CoveringMode;

import javax.annotation.Nullable;

/**
 * introducing broker data
 */
public class IntroducingBrokerData implements IIntroducingBrokerInfo, IMTMMIntroducingBrokerParamInfo {
    /**
     * Holds whatever other.getId() returns in the constructor; setIntroducingBrokerId later
     * replaces it with a non-null value.
     */
    public Long introducingBrokerId;
    public long dealingDeskId;
    public String defaultDepositCurrencyId;
    public String shortName;
    public String fullName;
    public Integer organizationType;
    public String salesCode;
    public String introducingBrokerCode;
    public IntroducingBrokerType introducingBrokerType;
    public String systemEmail;
    public String supportTeamName;
    public String supportPhoneNumber;
    public String supportEmail;
    public String infoEmail;
    public String homePageURL;
    public String buildCustomizationLabel;
    public String externalIBId;
	/**
	 * The Boolean flags from here on are boxed, so each may hold null; a caller that unboxes one
	 * into a primitive boolean gets a NullPointerException in that case.
	 */
	public Boolean isOnlineRegistrationAutoRegistrationEnabled;
	public Boolean isRetailTraderRegistrationByIBEnabled;
	public Boolean isDropDownEnabled;
	public Boolean isAutoRegistrationEnabled;
	public Long defaultTradesetId;
	public Double defaultMarginCallLevel;
	public Double defaultLiquidationMarginLevel;
	public Double defaultDeposit;
	public Integer defaultExpirationPeriod;
	public Long defaultClientTierId;
   	public String softwareDownloadURL;
	public Boolean isORFGenerateLogin;
	public String orfGeneratedLoginPrefix;
	/**
	 * Stored as copied; nothing in this class advances the next number after a login is generated.
	 */
	public Long orfGeneratedLoginNextNum;
	public Integer orfGeneratedLoginNumWidth;
    public Boolean isRTIGenerateLogin;
    public String rtiGeneratedLoginPrefix;
    public Long rtiGeneratedLoginNextNum;
    public Integer rtiGeneratedLoginNumWidth;

    public String rvInitialPage;
    public Long orfDefaultCountryId;
    public Boolean isORFSimpleStart;
    public Boolean isORFUserExteriorIBNameVisible;
    public Boolean isORFReturnButtonVisible;
    public String codAdjustmentBCCEmail;
    public Boolean isCODAdjustmentBCCEmailEnabled;
    public Boolean isCODAdjustmentCustomerEmailEnabled;
    public Double defaultTradingLevel;
    public String defaultProcessingMode;
    public CoveringMode defaultCoveringMode;
    public Long defaultCommissionLadderId;
    public String rebateType;
    public Double rebateAmount;
    /**
     * Unlike the other flags, this one is a primitive boolean, so it cannot be null and defaults
     * to false.
     */
    public boolean cookieSendEnabled;
    public String cookieSendDomain;
    public String cookieSendUrlPath;
    public String cookieSendName;
    public String language;
    public String merchantAccount;
    public String deptCode;
    public Boolean socialTradingRt;
    /**
     * The constructor never sets it, so it stays null until setWhitelabelId is called or the field
     * is written directly.
     */
    @Nullable
    public Long whitelabelId;

    /**
     * Reads each value from the source once through its getter. Values are taken at construction
     * time, so later changes made through the source do not appear here. The source must not be
     * null.
     */
    public IntroducingBrokerData(final fip.mtmm.common.IIntroducingBrokerInfo other) {
        introducingBrokerId = other.getId();
        dealingDeskId = other.getDealingDeskId();
        defaultDepositCurrencyId = other.getDefaultDepositCurrencyId();
        shortName = other.getShortName();
        fullName = other.getFullName();
        // getOrganizationUnit() must return a non-null unit, or construction fails with a
        // NullPointerException. The unit's ID is cast to int before it is boxed into the Integer
        // field.
        organizationType = (int)other.getOrganizationUnit().getId();
        salesCode = other.getSalesCode();
        introducingBrokerCode = other.getIntroducingBrokerCode();
        introducingBrokerType = other.getIntroducingBrokerType();
        systemEmail = other.getSystemEmail();
        supportTeamName = other.getSupportTeamName();
        supportPhoneNumber = other.getSupportPhoneNumber();
        supportEmail = other.getSupportEmail();
        infoEmail = other.getInfoEmail();
        homePageURL = other.getHomePageURL();
        // The source's GUI build name is stored as the build customization label, which
        // getBuildCustomizationLabel returns.
        buildCustomizationLabel = other.getGUIBuildName();
        externalIBId = other.getExternalIBId();
        isOnlineRegistrationAutoRegistrationEnabled = other.isOnlineRegistrationAutoRegistrationEnabled();
        isRetailTraderRegistrationByIBEnabled = other.isRetailTraderRegistrationByIBEnabled();
        isDropDownEnabled = other.isDropDownEnabled();
        isAutoRegistrationEnabled = other.isAutoRegistrationEnabled();
        defaultTradesetId = other.getDefaultTradesetId();
        defaultMarginCallLevel = other.getDefaultMarginCallLevel();
        defaultLiquidationMarginLevel = other.getDefaultLiquidationMarginLevel();
        defaultDeposit = other.getDefaultDeposit();
        defaultExpirationPeriod = other.getDefaultExpirationPeriod();
        defaultClientTierId = other.getDefaultClientTierId();
        softwareDownloadURL = other.getSoftwareDownloadURL();
        isORFGenerateLogin = other.isORFGenerateLogin();
        orfGeneratedLoginPrefix = other.getORFGeneratedLoginPrefix();
        orfGeneratedLoginNextNum = other.getORFGeneratedLoginNextNum();
        orfGeneratedLoginNumWidth = other.getORFGeneratedLoginNumWidth();
        isRTIGenerateLogin = other.isRTIGenerateLogin();
        rtiGeneratedLoginPrefix = other.getRTIGeneratedLoginPrefix();
        rtiGeneratedLoginNextNum = other.getRTIGeneratedLoginNextNum();
        rtiGeneratedLoginNumWidth = other.getRTIGeneratedLoginNumWidth();
        rvInitialPage = other.getRvInitialPage();
        orfDefaultCountryId = other.getOrfDefaultCountryId();
        isORFSimpleStart = other.isORFSimpleStart();
        isORFUserExteriorIBNameVisible = other.isORFUserExteriorIBNameVisible();
        isORFReturnButtonVisible = other.isORFReturnButtonVisible();
        codAdjustmentBCCEmail = other.getCODAdjustmentBCCEmail();
        isCODAdjustmentBCCEmailEnabled = other.isCODAdjustmentBCCEmailEnabled();
        isCODAdjustmentCustomerEmailEnabled = other.isCODAdjustmentCustomerEmailEnabled();
        defaultTradingLevel = other.getDefaultTradingLevel();
        defaultProcessingMode = other.getDefaultProcessingMode();
        defaultCoveringMode = other.getDefaultCoveringMode();
        // Not taken from the source: the ladder ID always starts null, and only a direct write to
        // the public field sets it.
        defaultCommissionLadderId = null;
        rebateType = other.getRebateType();
        rebateAmount = other.getRebateAmount();
        cookieSendEnabled = other.isCookieSendEnabled();
        cookieSendDomain = other.getCookieSendDomain();
        cookieSendUrlPath = other.getCookieSendUrlPath();
        cookieSendName = other.getCookieSendName();
        language = other.getLanguage();
        merchantAccount = other.getMerchantAccount();
        deptCode = other.getDeptCode();
        socialTradingRt = other.isSocialTradingRt();
    }

    @Override
    public Boolean isDropDownEnabled() {
        return isDropDownEnabled;
    }

    @Override
    public String getExternalIBId() {
        return externalIBId;
    }

    @Override
    public Boolean isORFSimpleStart() {
        return isORFSimpleStart;
    }

    @Override
    public Boolean isORFUserExteriorIBNameVisible() {
        return isORFUserExteriorIBNameVisible;
    }

    @Override
    public Boolean isORFReturnButtonVisible() {
        return isORFReturnButtonVisible;
    }

    /**
     * {@inheritDoc}
     */
    @Override public Long getIntroducingBrokerId() {
        // Boxed return, so this can be null when the source's getId() supplied none and the setter
        // has not been called since.
        return introducingBrokerId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void setIntroducingBrokerId(final long introducingBrokerId) {
        // Boxes the primitive argument, so after this call the getter returns a non-null ID unless
        // the public field is overwritten.
        this.introducingBrokerId = introducingBrokerId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public long getDealingDeskId() {
        return dealingDeskId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getShortName() {
        return shortName;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getFullName() {
        return fullName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIntroducingBrokerCode() {
        return introducingBrokerCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override public IntroducingBrokerType getIntroducingBrokerType() {
        return introducingBrokerType;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getSystemEmail() {
        return systemEmail;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getSupportEmail() {
        return supportEmail;
    }

	@Override
	public String getSupportTeamName() {
    	return supportTeamName;
    }

	@Override
	public String getSupportPhoneNumber() {
    	return supportPhoneNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getInfoEmail() {
        return infoEmail;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getHomePageURL() {
        return homePageURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getBuildCustomizationLabel() {
        return buildCustomizationLabel;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getDefaultDepositCurrencyId() {
        return defaultDepositCurrencyId;
    }

	@Override
	public Boolean isOnlineRegistrationAutoRegistrationEnabled() {
    	return isOnlineRegistrationAutoRegistrationEnabled;
    }

	@Override
	public Boolean isRetailTraderRegistrationByIBEnabled() {
    	return isRetailTraderRegistrationByIBEnabled;
    }

	@Override
	public Boolean isAutoRegistrationEnabled() {
		return isAutoRegistrationEnabled;
	}

	@Override
	public Long getDefaultTradesetId() {
    	return defaultTradesetId;
    }

	@Override
	public Double getDefaultMarginCallLevel() {
    	return defaultMarginCallLevel;
    }

	@Override
	public Double getDefaultLiquidationMarginLevel() {
    	return defaultLiquidationMarginLevel;
    }

	@Override
	public Double getDefaultDeposit() {
    	return defaultDeposit;
    }

	@Override
	public Integer getDefaultExpirationPeriod() {
    	return defaultExpirationPeriod;
    }

	@Override
	public Long getDefaultClientTierId() {
    	return defaultClientTierId;
    }

	@Override
    public String getSoftwareDownloadURL() {
		return softwareDownloadURL;
	}

	@Override
	public Boolean isORFGenerateLogin() {
		return isORFGenerateLogin;
	}

	@Override
	public String getORFGeneratedLoginPrefix() {
    	return orfGeneratedLoginPrefix;
    }

	@Override
	public Long getORFGeneratedLoginNextNum() {
    	// Returns the stored counter unchanged; reading it here does not reserve or increment the
    	// number.
    	return orfGeneratedLoginNextNum;
    }

	@Override
	public Integer getORFGeneratedLoginNumWidth() {
    	return orfGeneratedLoginNumWidth;
    }

	@Override
	public Boolean isRTIGenerateLogin() {
    	return isRTIGenerateLogin;
    }

	@Override
	public String getRTIGeneratedLoginPrefix() {
    	return rtiGeneratedLoginPrefix;
    }

	@Override
	public Long getRTIGeneratedLoginNextNum() {
    	// Same as the ORF counter: the value is returned as stored and is never incremented in
    	// this class.
    	return rtiGeneratedLoginNextNum;
    }

	@Override
	public Integer getRTIGeneratedLoginNumWidth() {
    	return rtiGeneratedLoginNumWidth;
    }

	@Override
	public String getRvInitialPage() {
    	return rvInitialPage;
    }

    @Override
    public String getCODAdjustmentBCCEmail() {
    	return codAdjustmentBCCEmail;
    }

    @Override
    public Boolean isCODAdjustmentBCCEmailEnabled() {
    	return isCODAdjustmentBCCEmailEnabled;
    }

    @Override
    public Boolean isCODAdjustmentCustomerEmailEnabled() {
    	return isCODAdjustmentCustomerEmailEnabled;
    }

    @Override
    public Long getOrfDefaultCountryId() {
    	return orfDefaultCountryId;
    }

    @Override
    public Double getDefaultTradingLevel() {
        return defaultTradingLevel;
    }

    @Override
    public String getDefaultProcessingMode() {
        // Guava's firstNonNull returns the stored mode when it is non-null and otherwise the ID of
        // ProcessingMode.POSITION_MODE; e.g. a null field yields POSITION_MODE.getId(). It throws
        // a NullPointerException if both are null.
        return MoreObjects.firstNonNull(defaultProcessingMode, ProcessingMode.POSITION_MODE.getId());
    }

    @Override
    public CoveringMode getDefaultCoveringMode() {
        return defaultCoveringMode;
    }

    @Override
    public Long getDefaultCommissionLadderId() {
        return defaultCommissionLadderId;
    }

    @Override
    public String getRebateType() {
        return rebateType;
    }

    @Override
    public Double getRebateAmount() {
        return rebateAmount;
    }

    @Override
    public Integer getOrganizationType() {
        // Returns the int-cast organization unit ID captured in the constructor, or a value
        // written directly to the field later.
        return organizationType;
    }

    @Override
    public String getSalesCode() {
        return salesCode;
    }

    /**
     * Primitive return, so this never yields null, unlike the Boolean getters around it.
     */
    @Override
    public boolean isCookieSendEnabled() {
        return cookieSendEnabled;
    }

    @Override
    public String getCookieSendDomain() {
        return cookieSendDomain;
    }

    @Override
    public String getCookieSendUrlPath() {
        return cookieSendUrlPath;
    }

    @Override
    public String getCookieSendName() {
        return cookieSendName;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getMerchantAccount() {
        return merchantAccount;
    }

    @Override
    public String getDeptCode() {
        return deptCode;
    }

    @Override
    public Boolean isSocialTradingRt() {
        return socialTradingRt;
    }

    /**
     * Null until set through setWhitelabelId or the public field, so callers must handle the
     * absent case.
     */
    @Nullable
    @Override
    public Long getWhitelabelId() {
        return whitelabelId;
    }

    /**
     * Accepts null, which clears a previously stored whitelabel ID.
     */
    @Override
    public void setWhitelabelId(@Nullable final Long whitelabelId) {
        this.whitelabelId = whitelabelId;
    }
}
