/*
 * Holds a copy of an introducing broker's profile, its names, codes, contact details, rebate and
 * cookie settings, taken field by field from another instance of the same interface. All profile
 * fields are final; only the broker id and the whitelabel id can change after construction. Boxed
 * fields keep whatever the source returned, including null.
 */
package fip.bparties.common;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class IntroducingBrokerInfo implements IIntroducingBrokerInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private final long dealingDeskId;
    private final String shortName;
    private final String fullName;
    /**
     * Boxed, so a null from the source is kept and returned by getOrganizationType.
     */
    private final Integer organizationType;
    private final String salesCode;
    private final String introducingBrokerCode;
    private final String systemEmail;
    private final String supportTeamName;
    private final String supportPhoneNumber;
    private final String supportEmail;
    private final String infoEmail;
    private final String homePageURL;
    private final String buildCustomizationLabel;
    private final String externalIBId;
    private final String rebateType;
    /**
     * Boxed, so a missing rebate amount stays null rather than becoming 0.
     */
    private final Double rebateAmount;
    /**
     * Primitive, so it always holds true or false.
     */
    private final boolean cookieSendEnabled;
    private final String cookieSendDomain;
    private final String cookieSendUrlPath;
    private final String cookieSendName;
    private final String language;
    private final String merchantAccount;
    private final String deptCode;

    /**
     * Boxed, so it can be null when the source returned null, although the setter only ever stores
     * a non-null value.
     */
    private Long introducingBrokerId;
    /**
     * May be null, and the setter accepts null to clear it.
     */
    @Nullable
    private Long whitelabelId;

    public IntroducingBrokerInfo(IIntroducingBrokerInfo other) {
        // A null source throws NullPointerException before any field is read.
        Objects.requireNonNull(other);

        // The source's boxed id is copied without unboxing, so a null id stays null instead of
        // throwing.
        this.introducingBrokerId = other.getIntroducingBrokerId();
        this.dealingDeskId = other.getDealingDeskId();
        this.shortName = other.getShortName();
        this.fullName = other.getFullName();
        this.organizationType = other.getOrganizationType();
        this.salesCode = other.getSalesCode();
        this.introducingBrokerCode = other.getIntroducingBrokerCode();
        this.systemEmail = other.getSystemEmail();
        this.supportTeamName = other.getSupportTeamName();
        this.supportPhoneNumber = other.getSupportPhoneNumber();
        this.supportEmail = other.getSupportEmail();
        this.infoEmail = other.getInfoEmail();
        this.homePageURL = other.getHomePageURL();
        this.buildCustomizationLabel = other.getBuildCustomizationLabel();
        this.externalIBId = other.getExternalIBId();
        this.rebateType = other.getRebateType();
        this.rebateAmount = other.getRebateAmount();
        this.cookieSendEnabled = other.isCookieSendEnabled();
        this.cookieSendDomain = other.getCookieSendDomain();
        this.cookieSendUrlPath = other.getCookieSendUrlPath();
        this.cookieSendName = other.getCookieSendName();
        this.language = other.getLanguage();
        this.merchantAccount = other.getMerchantAccount();
        this.deptCode = other.getDeptCode();

        this.whitelabelId = other.getWhitelabelId();
    }

    /**
     * The long argument is boxed on assignment, so after this call getIntroducingBrokerId never
     * returns null.
     */
    @Override
    public void setIntroducingBrokerId(long introducingBrokerId) {
        this.introducingBrokerId = introducingBrokerId;
    }

    /**
     * Returns the boxed id; callers that unbox it must handle the null case left by a source
     * without an id.
     */
    @Override
    public Long getIntroducingBrokerId() {
        return introducingBrokerId;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    /**
     * Can return null; unboxing it to int without a check throws NullPointerException.
     */
    @Override
    public Integer getOrganizationType() {
        return organizationType;
    }

    @Override
    public String getSalesCode() {
        return salesCode;
    }

    @Override
    public String getIntroducingBrokerCode() {
        return introducingBrokerCode;
    }

    @Override
    public String getSystemEmail() {
        return systemEmail;
    }

    @Override
    public String getSupportTeamName() {
        return supportTeamName;
    }

    @Override
    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    @Override
    public String getSupportEmail() {
        return supportEmail;
    }

    @Override
    public String getInfoEmail() {
        return infoEmail;
    }

    @Override
    public String getHomePageURL() {
        return homePageURL;
    }

    @Override
    public String getBuildCustomizationLabel() {
        return buildCustomizationLabel;
    }

    @Override
    public String getExternalIBId() {
        return externalIBId;
    }

    @Override
    public String getRebateType() {
        return rebateType;
    }

    /**
     * Can return null; callers doing arithmetic must check it first.
     */
    @Override
    public Double getRebateAmount() {
        return rebateAmount;
    }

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

    /**
     * Null when no whitelabel id was copied or it was cleared through the setter.
     */
    @Nullable
    @Override
    public Long getWhitelabelId() {
        return whitelabelId;
    }

    /**
     * Passing null clears the id.
     */
    @Override
    public void setWhitelabelId(@Nullable Long whitelabelId) {
        this.whitelabelId = whitelabelId;
    }

    /**
     * Lists all 25 instance fields, quoting the String ones; a null String prints as 'null' with
     * quotes, e.g. shortName='null', while a null number prints as null.
     */
    @Override
    public String toString() {
        return "IntroducingBrokerInfo{" +
                "dealingDeskId=" + dealingDeskId +
                ", shortName='" + shortName + '\'' +
                ", fullName='" + fullName + '\'' +
                ", organizationType=" + organizationType +
                ", salesCode='" + salesCode + '\'' +
                ", introducingBrokerCode='" + introducingBrokerCode + '\'' +
                ", systemEmail='" + systemEmail + '\'' +
                ", supportTeamName='" + supportTeamName + '\'' +
                ", supportPhoneNumber='" + supportPhoneNumber + '\'' +
                ", supportEmail='" + supportEmail + '\'' +
                ", infoEmail='" + infoEmail + '\'' +
                ", homePageURL='" + homePageURL + '\'' +
                ", buildCustomizationLabel='" + buildCustomizationLabel + '\'' +
                ", externalIBId='" + externalIBId + '\'' +
                ", rebateType='" + rebateType + '\'' +
                ", rebateAmount=" + rebateAmount +
                ", cookieSendEnabled=" + cookieSendEnabled +
                ", cookieSendDomain='" + cookieSendDomain + '\'' +
                ", cookieSendUrlPath='" + cookieSendUrlPath + '\'' +
                ", cookieSendName='" + cookieSendName + '\'' +
                ", language='" + language + '\'' +
                ", merchantAccount='" + merchantAccount + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", introducingBrokerId=" + introducingBrokerId +
                ", whitelabelId=" + whitelabelId +
                '}';
    }
}
