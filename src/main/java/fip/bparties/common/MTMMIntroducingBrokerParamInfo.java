/*
 * Holds a fixed copy of one introducing broker's parameter set. The constructor copies each value
 * from another IMTMMIntroducingBrokerParamInfo, and the interface getters return those stored
 * values. All fields are final and assigned once in the constructor, so an instance never changes
 * after construction. The objects the fields point to are whatever the source returned. Every
 * field except cookieSendEnabled uses a wrapper or reference type, so any of them may be null when
 * the source returned null. Instances are Serializable, and toString prints every field on one
 * line.
 */
package fip.bparties.common;

import fip.mtmm.common.mtmm.CoveringMode;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class MTMMIntroducingBrokerParamInfo implements IMTMMIntroducingBrokerParamInfo, Serializable {

    /**
     * The serial version is fixed, so a stream written with a different set of fields still
     * deserializes. Fields absent from the stream come back as null, or as false for
     * cookieSendEnabled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The broker id is copied from the source without a null check. It is a Long, so null is a
     * possible value.
     */
    private final Long introducingBrokerId;
    private final String externalIBId;

    private final String defaultDepositCurrencyId;

    private final Boolean dropDownEnabled;

    private final Boolean onlineRegistrationAutoRegistrationEnabled;
    private final Boolean retailTraderRegistrationByIBEnabled;

    private final Boolean autoRegistrationEnabled;
    private final Long defaultTradesetId;
    /**
     * Margin levels, deposit and expiration period are stored with no range check. Whatever the
     * source returns, including null, NaN or a negative number, is kept as is.
     */
    private final Double defaultMarginCallLevel;
    private final Double defaultLiquidationMarginLevel;
    private final Double defaultDeposit;
    private final Integer defaultExpirationPeriod;

    private final Long defaultClientTierId;

    private final String softwareDownloadURL;

    /**
     * The flag, prefix, next number and width are copied as four separate values. This class does
     * not generate logins or advance the next number. getORFGeneratedLoginNextNum returns the same
     * value for the life of the instance.
     */
    private final Boolean orfGenerateLogin;
    private final String orfGeneratedLoginPrefix;
    private final Long orfGeneratedLoginNextNum;
    private final Integer orfGeneratedLoginNumWidth;

    /**
     * The RTI values follow the same pattern as the ORF group above. Nothing checks that the
     * prefix and width agree with each other.
     */
    private final Boolean rtiGenerateLogin;
    private final String rtiGeneratedLoginPrefix;
    private final Long rtiGeneratedLoginNextNum;
    private final Integer rtiGeneratedLoginNumWidth;

    private final String rvInitialPage;

    private final Long orfDefaultCountryId;
    private final Boolean orfSimpleStart;
    private final Boolean orfUserExteriorIBNameVisible;
    private final Boolean orfReturnButtonVisible;

    private final String codAdjustmentBCCEmail;
    private final Boolean codAdjustmentBCCEmailEnabled;
    private final Boolean codAdjustmentCustomerEmailEnabled;

    private final Double defaultTradingLevel;
    private final String defaultProcessingMode;
    private final CoveringMode defaultCoveringMode;

    private final Long defaultCommissionLadderId;

    /**
     * rebateType is a free string and rebateAmount a Double. Nothing here ties the two together or
     * checks the amount's range.
     */
    private final String rebateType;
    private final Double rebateAmount;

    private final Integer organizationType;

    /**
     * This field is primitive because isCookieSendEnabled returns boolean. The other three cookie
     * values are strings stored as given.
     */
    private final boolean cookieSendEnabled;
    private final String cookieSendDomain;
    private final String cookieSendUrlPath;
    private final String cookieSendName;

    /**
     * The default language ID assigned to the account.
     */
    private final String language;
    private final String merchantAccount;
    private final String deptCode;

    private final IntroducingBrokerType introducingBrokerType;

    private final Boolean socialTradingRt;

    /**
     * A null source makes requireNonNull throw NullPointerException before any field is set. Null
     * values returned by the source are stored as null. The getters are called in the order
     * written, and if any of them throws, construction fails and no instance exists.
     */
    public MTMMIntroducingBrokerParamInfo(IMTMMIntroducingBrokerParamInfo iIBParamInfo) {
        Objects.requireNonNull(iIBParamInfo);

        introducingBrokerId = iIBParamInfo.getIntroducingBrokerId();
        externalIBId = iIBParamInfo.getExternalIBId();

        defaultDepositCurrencyId = iIBParamInfo.getDefaultDepositCurrencyId();

        dropDownEnabled = iIBParamInfo.isDropDownEnabled();

        onlineRegistrationAutoRegistrationEnabled = iIBParamInfo.isOnlineRegistrationAutoRegistrationEnabled();
        retailTraderRegistrationByIBEnabled = iIBParamInfo.isRetailTraderRegistrationByIBEnabled();

        autoRegistrationEnabled = iIBParamInfo.isAutoRegistrationEnabled();
        defaultTradesetId = iIBParamInfo.getDefaultTradesetId();
        defaultMarginCallLevel = iIBParamInfo.getDefaultMarginCallLevel();
        defaultLiquidationMarginLevel = iIBParamInfo.getDefaultLiquidationMarginLevel();
        defaultDeposit = iIBParamInfo.getDefaultDeposit();
        defaultExpirationPeriod = iIBParamInfo.getDefaultExpirationPeriod();

        defaultClientTierId = iIBParamInfo.getDefaultClientTierId();

        softwareDownloadURL = iIBParamInfo.getSoftwareDownloadURL();

        orfGenerateLogin = iIBParamInfo.isORFGenerateLogin();
        orfGeneratedLoginPrefix = iIBParamInfo.getORFGeneratedLoginPrefix();
        orfGeneratedLoginNextNum = iIBParamInfo.getORFGeneratedLoginNextNum();
        orfGeneratedLoginNumWidth = iIBParamInfo.getORFGeneratedLoginNumWidth();

        rtiGenerateLogin = iIBParamInfo.isRTIGenerateLogin();
        rtiGeneratedLoginPrefix = iIBParamInfo.getRTIGeneratedLoginPrefix();
        rtiGeneratedLoginNextNum = iIBParamInfo.getRTIGeneratedLoginNextNum();
        rtiGeneratedLoginNumWidth = iIBParamInfo.getRTIGeneratedLoginNumWidth();

        rvInitialPage = iIBParamInfo.getRvInitialPage();

        orfDefaultCountryId = iIBParamInfo.getOrfDefaultCountryId();
        orfSimpleStart = iIBParamInfo.isORFSimpleStart();
        orfUserExteriorIBNameVisible = iIBParamInfo.isORFUserExteriorIBNameVisible();
        orfReturnButtonVisible = iIBParamInfo.isORFReturnButtonVisible();

        codAdjustmentBCCEmail = iIBParamInfo.getCODAdjustmentBCCEmail();
        codAdjustmentBCCEmailEnabled = iIBParamInfo.isCODAdjustmentBCCEmailEnabled();
        codAdjustmentCustomerEmailEnabled = iIBParamInfo.isCODAdjustmentCustomerEmailEnabled();

        defaultTradingLevel = iIBParamInfo.getDefaultTradingLevel();
        defaultProcessingMode = iIBParamInfo.getDefaultProcessingMode();
        defaultCoveringMode = iIBParamInfo.getDefaultCoveringMode();

        defaultCommissionLadderId = iIBParamInfo.getDefaultCommissionLadderId();

        rebateType = iIBParamInfo.getRebateType();
        rebateAmount = iIBParamInfo.getRebateAmount();

        organizationType = iIBParamInfo.getOrganizationType();

        cookieSendEnabled = iIBParamInfo.isCookieSendEnabled();
        cookieSendDomain = iIBParamInfo.getCookieSendDomain();
        cookieSendUrlPath = iIBParamInfo.getCookieSendUrlPath();
        cookieSendName = iIBParamInfo.getCookieSendName();

        language = iIBParamInfo.getLanguage();
        merchantAccount = iIBParamInfo.getMerchantAccount();
        deptCode = iIBParamInfo.getDeptCode();

        introducingBrokerType = iIBParamInfo.getIntroducingBrokerType();

        socialTradingRt = iIBParamInfo.isSocialTradingRt();
        // whitelabelId is declared near the end of the class, but as a final field it must still
        // be assigned here. Java lets a constructor assign a field declared later in the source.
        whitelabelId = iIBParamInfo.getWhitelabelId();
    }


    /**
     * Returns the id captured at construction. The source is not read again, so later changes to
     * it are not seen here.
     */
    @Override
    public Long getIntroducingBrokerId() {

        return introducingBrokerId;
    }


    @Override
    public String getExternalIBId() {

        return externalIBId;
    }


    @Override
    public String getDefaultDepositCurrencyId() {

        return defaultDepositCurrencyId;
    }


    /**
     * The return type is Boolean rather than boolean. A caller that unboxes the result, for
     * example in an if condition, throws NullPointerException when the source had no value. The
     * same holds for every Boolean getter in this class.
     */
    @Override
    public Boolean isDropDownEnabled() {

        return dropDownEnabled;
    }


    @Override
    public Boolean isOnlineRegistrationAutoRegistrationEnabled() {

        return onlineRegistrationAutoRegistrationEnabled;
    }


    @Override
    public Boolean isRetailTraderRegistrationByIBEnabled() {

        return retailTraderRegistrationByIBEnabled;
    }


    @Override
    public Boolean isAutoRegistrationEnabled() {

        return autoRegistrationEnabled;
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


    /**
     * Returns the stored Double, which may be null. Unboxing it into a double throws
     * NullPointerException in that case.
     */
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

        return orfGenerateLogin;
    }


    @Override
    public String getORFGeneratedLoginPrefix() {

        return orfGeneratedLoginPrefix;
    }


    @Override
    public Long getORFGeneratedLoginNextNum() {

        return orfGeneratedLoginNextNum;
    }


    @Override
    public Integer getORFGeneratedLoginNumWidth() {

        return orfGeneratedLoginNumWidth;
    }


    @Override
    public Boolean isRTIGenerateLogin() {

        return rtiGenerateLogin;
    }


    @Override
    public String getRTIGeneratedLoginPrefix() {

        return rtiGeneratedLoginPrefix;
    }


    @Override
    public Long getRTIGeneratedLoginNextNum() {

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
    public Long getOrfDefaultCountryId() {

        return orfDefaultCountryId;
    }


    @Override
    public Boolean isORFSimpleStart() {

        return orfSimpleStart;
    }


    @Override
    public Boolean isORFUserExteriorIBNameVisible() {

        return orfUserExteriorIBNameVisible;
    }


    @Override
    public Boolean isORFReturnButtonVisible() {

        return orfReturnButtonVisible;
    }


    @Override
    public String getCODAdjustmentBCCEmail() {

        return codAdjustmentBCCEmail;
    }


    @Override
    public Boolean isCODAdjustmentBCCEmailEnabled() {

        return codAdjustmentBCCEmailEnabled;
    }


    @Override
    public Boolean isCODAdjustmentCustomerEmailEnabled() {

        return codAdjustmentCustomerEmailEnabled;
    }


    @Override
    public Double getDefaultTradingLevel() {

        return defaultTradingLevel;
    }


    @Override
    public String getDefaultProcessingMode() {

        return defaultProcessingMode;
    }


    /**
     * Returns the same CoveringMode reference that the source returned at construction.
     */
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

        return organizationType;
    }


    /**
     * This getter never returns null, unlike the Boolean getters above. After deserialization from
     * a stream that lacks the field, it returns false.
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
    public IntroducingBrokerType getIntroducingBrokerType() {

        return introducingBrokerType;
    }


    @Override
    public Boolean isSocialTradingRt() {

        return socialTradingRt;
    }

    /**
     * The field is marked nullable, so callers of getWhitelabelId must handle null. It is copied
     * from the source's getWhitelabelId like the other fields.
     */
    @Nullable
    private final Long whitelabelId;

    @Nullable
    @Override
    public Long getWhitelabelId() {
        return whitelabelId;
    }

    @Override
    public String toString() {
        // The output lists every field in the order the fields are declared and ends with
        // whitelabelId. String fields are wrapped in single quotes and the others are not. For
        // example, a null externalIBId prints as externalIBId='null', while a null defaultDeposit
        // prints as defaultDeposit=null. The enum fields print through their own toString.
        return "MTMMIntroducingBrokerParamInfo{" +
                "introducingBrokerId=" + introducingBrokerId +
                ", externalIBId='" + externalIBId + '\'' +
                ", defaultDepositCurrencyId='" + defaultDepositCurrencyId + '\'' +
                ", dropDownEnabled=" + dropDownEnabled +
                ", onlineRegistrationAutoRegistrationEnabled=" + onlineRegistrationAutoRegistrationEnabled +
                ", retailTraderRegistrationByIBEnabled=" + retailTraderRegistrationByIBEnabled +
                ", autoRegistrationEnabled=" + autoRegistrationEnabled +
                ", defaultTradesetId=" + defaultTradesetId +
                ", defaultMarginCallLevel=" + defaultMarginCallLevel +
                ", defaultLiquidationMarginLevel=" + defaultLiquidationMarginLevel +
                ", defaultDeposit=" + defaultDeposit +
                ", defaultExpirationPeriod=" + defaultExpirationPeriod +
                ", defaultClientTierId=" + defaultClientTierId +
                ", softwareDownloadURL='" + softwareDownloadURL + '\'' +
                ", orfGenerateLogin=" + orfGenerateLogin +
                ", orfGeneratedLoginPrefix='" + orfGeneratedLoginPrefix + '\'' +
                ", orfGeneratedLoginNextNum=" + orfGeneratedLoginNextNum +
                ", orfGeneratedLoginNumWidth=" + orfGeneratedLoginNumWidth +
                ", rtiGenerateLogin=" + rtiGenerateLogin +
                ", rtiGeneratedLoginPrefix='" + rtiGeneratedLoginPrefix + '\'' +
                ", rtiGeneratedLoginNextNum=" + rtiGeneratedLoginNextNum +
                ", rtiGeneratedLoginNumWidth=" + rtiGeneratedLoginNumWidth +
                ", rvInitialPage='" + rvInitialPage + '\'' +
                ", orfDefaultCountryId=" + orfDefaultCountryId +
                ", orfSimpleStart=" + orfSimpleStart +
                ", orfUserExteriorIBNameVisible=" + orfUserExteriorIBNameVisible +
                ", orfReturnButtonVisible=" + orfReturnButtonVisible +
                ", codAdjustmentBCCEmail='" + codAdjustmentBCCEmail + '\'' +
                ", codAdjustmentBCCEmailEnabled=" + codAdjustmentBCCEmailEnabled +
                ", codAdjustmentCustomerEmailEnabled=" + codAdjustmentCustomerEmailEnabled +
                ", defaultTradingLevel=" + defaultTradingLevel +
                ", defaultProcessingMode='" + defaultProcessingMode + '\'' +
                ", defaultCoveringMode=" + defaultCoveringMode +
                ", defaultCommissionLadderId=" + defaultCommissionLadderId +
                ", rebateType='" + rebateType + '\'' +
                ", rebateAmount=" + rebateAmount +
                ", organizationType=" + organizationType +
                ", cookieSendEnabled=" + cookieSendEnabled +
                ", cookieSendDomain='" + cookieSendDomain + '\'' +
                ", cookieSendUrlPath='" + cookieSendUrlPath + '\'' +
                ", cookieSendName='" + cookieSendName + '\'' +
                ", language='" + language + '\'' +
                ", merchantAccount='" + merchantAccount + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", introducingBrokerType=" + introducingBrokerType +
                ", socialTradingRt=" + socialTradingRt +
                ", whitelabelId=" + whitelabelId +
                '}';
    }
}
