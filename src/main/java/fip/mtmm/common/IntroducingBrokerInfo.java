/*
 * Combines an introducing broker's business-party record with its MTMM parameter object and a few
 * values supplied at construction into one serializable IIntroducingBrokerInfo view. Identity,
 * contact, STP and covering defaults forward to the broker record. Registration, login generation,
 * cookie and account defaults forward to the parameter object. The dealing-desk names, GUI build
 * name and social-trading flag are returned exactly as stored. The two language-aware email
 * getters try the parameter object first and fall back to the broker, and equals, hashCode and
 * compareTo all use the broker's full name.
 */
package fip.mtmm.common;

import com.google.common.base.Preconditions;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerType;
import fip.mtmm.common.mtmm.CoveringMode;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Instances are immutable after construction, but serializing one succeeds only if the broker and
 * parameter objects it holds are themselves serializable at runtime.
 */
public class IntroducingBrokerInfo implements IIntroducingBrokerInfo, Serializable {
	private static final long serialVersionUID = 4554063356339579687L;

	/**
	 * The one required collaborator: every broker-level getter, the list descriptions, equals,
	 * hashCode and compareTo read through it.
	 */
	private final IIntroducingBrokerBP introducingBroker;
	/**
	 * Not null-checked, yet the language-aware email getters and every parameter-level getter
	 * dereference it, so passing null here makes those calls throw NullPointerException.
	 */
	private final IMTMMIntroducingBrokerParam mtmmIntroducingBrokerParam;
	private final String  guiBuildName;
	/**
	 * Stored separately from the broker's dealing-desk id, so the caller must pass the names of
	 * the desk that getDealingDeskId returns, or getFullListItemDescription will pair one desk's
	 * id with another desk's name.
	 */
	private final String dealingDeskShortName;
	private final String dealingDeskFullName;
	private final boolean socialTradingRt;

	public IntroducingBrokerInfo(
			IIntroducingBrokerBP introducingBroker,
			IMTMMIntroducingBrokerParam mtmmIntroducingBrokerParam,
			String guiBuildName,
			String dealingDeskShortName,
			String dealingDeskFullName,
			boolean socialTradingRt
	) {
		// Rejects a null broker with a NullPointerException carrying this message, so the failure
		// happens at construction rather than at some later getter call.
		this.introducingBroker = Preconditions.checkNotNull(introducingBroker, "introducingBroker should not be null!");
		this.mtmmIntroducingBrokerParam = mtmmIntroducingBrokerParam;
		this.guiBuildName = guiBuildName;
		this.dealingDeskShortName = dealingDeskShortName;
		this.dealingDeskFullName = dealingDeskFullName;
		this.socialTradingRt = socialTradingRt;
	}

	@Override
	public String getInfoEmail(String languageId) {
		// Only a null result triggers the fallback; an empty string from the parameter object is
		// returned as is. For example, if no info email is configured for "de", the broker's
		// language-neutral info email from getInfoEmail() is used instead.
		String infoEmail = mtmmIntroducingBrokerParam.getInfoEmail(languageId);
		if (infoEmail == null) {
			infoEmail = getInfoEmail();
		}

		return infoEmail;
	}

	@Override
	public String getSupportEmail(String languageId) {
		// Same lookup order as getInfoEmail(languageId): the per-language support email from the
		// parameter object, else the broker's getSupportEmail() when that lookup returns null.
		String supportEmail = mtmmIntroducingBrokerParam.getSupportEmail(languageId);
		if (supportEmail == null) {
			supportEmail = getSupportEmail();
		}

		return supportEmail;
	}

	@Override
	public IIntroducingBrokerBP getIntroducingBroker() {
		return introducingBroker;
	}

	@Override
	public IMTMMIntroducingBrokerParam getMTMMIntroducingBrokerParam() {
		return mtmmIntroducingBrokerParam;
	}

	@Override
	public String getGUIBuildName() {
		return guiBuildName;
	}

	@Override
	public String getDefaultStpMode() {
		return introducingBroker.getDefaultStpMode();
	}

	@Override
	public CoveringMode getDefaultCoveringMode() {
		return introducingBroker.getDefaultCoveringMode();
	}

	@Override
	public boolean isAgbrEnabled() {
		return introducingBroker.isAgbrEnabled();
	}

	@Override
	public boolean isExternalBroker() {
		return introducingBroker.isExternalBroker();
	}

	@Nullable
	@Override
	public IIntroducingBrokerBP.ExternalBrokerType getExternalBrokerType() {
		return introducingBroker.getExternalBrokerType();
	}

	@Override
	public boolean isBTypeExternalBroker() {
		return introducingBroker.isBTypeExternalBroker();
	}

	@Override
	public long getId() {
		return introducingBroker.getId();
	}

	@Override
	public String getShortName() {
		return introducingBroker.getShortName();
	}

	@Override
	public String getFullName() {
		return introducingBroker.getFullName();
	}

	@Override
	public String getType() {
		return introducingBroker.getType();
	}

	@Override
	public long getDealingDeskId() {
		return introducingBroker.getDealingDeskId();
	}

	@Override
	public String getIntroducingBrokerCode() {
		return introducingBroker.getIntroducingBrokerCode();
	}

	@Override
	public IntroducingBrokerType getIntroducingBrokerType() {
		return introducingBroker.getIntroducingBrokerType();
	}

	@Override
	public String getSystemEmail() {
		return introducingBroker.getSystemEmail();
	}

	@Override
	public String getSupportEmail() {
		return introducingBroker.getSupportEmail();
	}

	@Override
	public String getSupportPhoneNumber() {
		return introducingBroker.getSupportPhoneNumber();
	}

	@Override
	public String getSupportTeamName() {
		return introducingBroker.getSupportTeamName();
	}

	@Override
	public String getInfoEmail() {
		return introducingBroker.getInfoEmail();
	}

	@Override
	public String getHomePageURL() {
		return introducingBroker.getHomePageURL();
	}

	@Override
	public boolean isDropDownEnabled() {
		return mtmmIntroducingBrokerParam.isDropDownEnabled();
	}

	@Override
	public boolean isOnlineRegistrationAutoRegistrationEnabled() {
		return mtmmIntroducingBrokerParam.isOnlineRegistrationAutoRegistrationEnabled();
	}

	@Override
	public boolean isRetailTraderRegistrationByIBEnabled() {
		return mtmmIntroducingBrokerParam.isRetailTraderRegistrationByIBEnabled();
	}

	@Override
	public boolean isAutoRegistrationEnabled() {
		return mtmmIntroducingBrokerParam.isAutoRegistrationEnabled();
	}

	@Override
	public boolean isUseDoubleLanguagesInterfaceStyle() {
		return mtmmIntroducingBrokerParam.isUseDoubleLanguagesInterfaceStyle();
	}

	@Override
	public Long getDefaultTradesetId() {
		return mtmmIntroducingBrokerParam.getDefaultTradesetId();
	}

	@Override
	public Double getDefaultMarginCallLevel() {
		return mtmmIntroducingBrokerParam.getDefaultMarginCallLevel();
	}

	@Override
	public Double getDefaultLiquidationMarginLevel() {
		return mtmmIntroducingBrokerParam.getDefaultLiquidationMarginLevel();
	}

	@Override
	public Double getDefaultDeposit() {
		return mtmmIntroducingBrokerParam.getDefaultDeposit();
	}

	@Override
	public String getDefaultDepositCurrencyId() {
		return mtmmIntroducingBrokerParam.getDefaultDepositCurrencyId();
	}

	@Override
	public Integer getDefaultExpirationPeriod() {
		return mtmmIntroducingBrokerParam.getDefaultExpirationPeriod();
	}

	@Override
	public Long getDefaultClientTierId() {
		return mtmmIntroducingBrokerParam.getDefaultClientTierId();
	}

	@Override
	public String getSoftwareDownloadURL() {
		return mtmmIntroducingBrokerParam.getSoftwareDownloadURL();
	}

	@Override
	public String getExternalIBId() {
		return mtmmIntroducingBrokerParam.getExternalIBId();
	}

	@Override
	public boolean isORFGenerateLogin() {
		return mtmmIntroducingBrokerParam.isORFGenerateLogin();
	}

	@Override
	public String getORFGeneratedLoginPrefix() {
		return mtmmIntroducingBrokerParam.getORFGeneratedLoginPrefix();
	}

	@Override
	public Long getORFGeneratedLoginNextNum() {
		return mtmmIntroducingBrokerParam.getORFGeneratedLoginNextNum();
	}

	@Override
	public Integer getORFGeneratedLoginNumWidth() {
		return mtmmIntroducingBrokerParam.getORFGeneratedLoginNumWidth();
	}

	@Override
	public boolean isRTIGenerateLogin() {
		return mtmmIntroducingBrokerParam.isRTIGenerateLogin();
	}

	@Override
	public String getRTIGeneratedLoginPrefix() {
		return mtmmIntroducingBrokerParam.getRTIGeneratedLoginPrefix();
	}

	@Override
	public Long getRTIGeneratedLoginNextNum() {
		return mtmmIntroducingBrokerParam.getRTIGeneratedLoginNextNum();
	}

	@Override
	public Integer getRTIGeneratedLoginNumWidth() {
		return mtmmIntroducingBrokerParam.getRTIGeneratedLoginNumWidth();
	}

	@Override
	public String getRvInitialPage() {
		return mtmmIntroducingBrokerParam.getRvInitialPage();
	}

	@Override
	public String getCODAdjustmentBCCEmail() {
		return mtmmIntroducingBrokerParam.getCODAdjustmentBCCEmail();
	}

	@Override
	public boolean isCODAdjustmentBCCEmailEnabled() {
		return mtmmIntroducingBrokerParam.isCODAdjustmentBCCEmailEnabled();
	}

	@Override
	public boolean isCODAdjustmentCustomerEmailEnabled() {
		return mtmmIntroducingBrokerParam.isCODAdjustmentCustomerEmailEnabled();
	}

	@Override
	public Long getOrfDefaultCountryId() {
		return mtmmIntroducingBrokerParam.getOrfDefaultCountryId();
	}

	@Override
	public boolean isORFSimpleStart() {
		return mtmmIntroducingBrokerParam.isORFSimpleStart();
	}

	@Override
	public boolean isORFUserExteriorIBNameVisible() {
		return mtmmIntroducingBrokerParam.isORFUserExteriorIBNameVisible();
	}

	@Override
	public boolean isORFReturnButtonVisible() {
		return mtmmIntroducingBrokerParam.isORFReturnButtonVisible();
	}

	@Override
	public String getDealingDeskShortName() {
		return dealingDeskShortName;
	}

	@Override
	public String getDealingDeskFullName() {
		return dealingDeskFullName;
	}

	@Override
	public String getFullListItemDescription() {
		// Mixes sources: the desk id and the IB id and name come from the broker record, but the
		// desk name comes from the constructor argument. For example, desk 5 named "DD1" with IB
		// 12 named "IB1" gives "DD ID: 5, DD Name: DD1, IB ID: 12, IB Name: IB1".
		return "DD ID: " + introducingBroker.getDealingDeskId() + ", DD Name: " + dealingDeskShortName + ", IB ID: " + introducingBroker.getId() + ", IB Name: " + introducingBroker.getShortName();
	}

	@Deprecated
	@Override
	public String getListItemDescription() {
		// Short form without desk data; IB 12 named "IB1" gives "IB1, (id: 12)".
		return introducingBroker.getShortName() + ", (id: " + introducingBroker.getId() + ")";
	}

	@Override
	public String getDeptCode() {
		return mtmmIntroducingBrokerParam.getDeptCode();
	}

	@Override
	public boolean isSocialTradingRt() {
		return socialTradingRt;
	}

	@Override
	public Double getDefaultTradingLevel() {
		return mtmmIntroducingBrokerParam.getDefaultTradingLevel();
	}

	@Override
	public String getDefaultProcessingMode() {
		return mtmmIntroducingBrokerParam.getDefaultProcessingMode();
	}

	@Override
	public String getRebateType() {
		return mtmmIntroducingBrokerParam.getRebateType();
	}

	@Override
	public Double getRebateAmount() {
		return mtmmIntroducingBrokerParam.getRebateAmount();
	}

	public String getExternalIbId() {
		return mtmmIntroducingBrokerParam.getExternalIBId();
	}

	@Nullable
	@Override
	public Long getWhitelabelId() {
		return introducingBroker.getWhitelabelId();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Accepts only this class, so another IIntroducingBrokerInfo implementation with the same
		// full name is never equal to this one.
		if (!(o instanceof IntroducingBrokerInfo)) return false;

		IntroducingBrokerInfo introducingBrokerInfo = (IntroducingBrokerInfo) o;

		// Equality rests on the full name alone, so two instances with different ids but the same
		// full name are equal. A null full name makes this throw NullPointerException.
		return getFullName().equals(introducingBrokerInfo.getFullName());
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the same full name, which must therefore be non-null.
		return getFullName().hashCode();
	}

	@Override
	public String toString() {
		// Lists the broker, the parameter object and both dealing-desk names; the GUI build name
		// and social-trading flag are not printed.
		return "IntroducingBrokerInfo(introducingBroker => " + introducingBroker
				+ ", mtmmIntroducingBrokerParam => " + mtmmIntroducingBrokerParam
				+ ", dealingDeskShortName => " + dealingDeskShortName
				+ ", dealingDeskFullName => " + dealingDeskFullName
				+ ")";
	}

	@Override
	public int compareTo(IIntroducingBrokerBP o) {
		// Orders against any IIntroducingBrokerBP, not only this class, by comparing full names
		// with String.compareTo.
		return getFullName().compareTo(o.getFullName());
	}

	@Override
	public OrganizationType getOrganizationType() {
		// The organization type comes from the parameter object, while getOrganizationUnit below
		// reads the broker record.
		return mtmmIntroducingBrokerParam.getOrganizationType();
	}

	@Override
	public OrganizationUnit getOrganizationUnit() {
		return introducingBroker.getOrganizationUnit();
	}

	@Override
	public String getSalesCode() {
		return mtmmIntroducingBrokerParam.getSalesCode();
	}

	@Override
	public String getLanguage() {
		return mtmmIntroducingBrokerParam.getLanguage();
	}

	@Override
	public String getMerchantAccount() {
		return mtmmIntroducingBrokerParam.getMerchantAccount();
	}

	@Override
	public String getCookieSendName() {
		return mtmmIntroducingBrokerParam.getCookieSendName();
	}

	@Override
	public String getCookieSendUrlPath() {
		return mtmmIntroducingBrokerParam.getCookieSendUrlPath();
	}

	@Override
	public String getCookieSendDomain() {
		return mtmmIntroducingBrokerParam.getCookieSendDomain();
	}

	@Override
	public boolean isCookieSendEnabled() {
		return mtmmIntroducingBrokerParam.isCookieSendEnabled();
	}
}
