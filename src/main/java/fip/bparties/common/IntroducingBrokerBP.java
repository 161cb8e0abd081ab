/*
 * Concrete introducing broker party. Three convenience constructors chain into the 18-argument
 * constructor, which sets the type to "IB" when reached through them, and a separate 15-argument
 * constructor takes an explicit type. Both of the constructors that assign fields reject a null
 * broker code, broker type, organization unit, unit organization type or STP mode. The getters
 * return stored values, except that the external-broker checks are derived from the external
 * broker type and the covering mode is parsed from the STP mode text. Equality needs the same
 * class, id and full name, and ordering uses the full name with case ignored.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.mtmm.common.mtmm.CoveringMode;

import java.util.Objects;

import javax.annotation.Nullable;

public class IntroducingBrokerBP extends BusinessParty implements IIntroducingBrokerBP {

    private static final long serialVersionUID = -7973036316796710212L;

    private final long dealingDeskId;
    private final String introducingBrokerCode;
    private final IntroducingBrokerType introducingBrokerType;
    @Nullable
    private final String systemEmail;
    @Nullable
    private final String supportEmail;
    @Nullable
    private final String infoEmail;
    @Nullable
    private final String homePageURL;
    /**
     * Taken from organizationUnit.getOrganizationType() once, at construction, and never
     * refreshed, so it keeps the unit's type from that moment.
     */
    @Deprecated
    private final OrganizationType organizationType;
    private final OrganizationUnit organizationUnit;
    /**
     * Raw STP mode text: getDefaultStpMode returns it as is, and getDefaultCoveringMode converts
     * it by constant name.
     */
    private final String defaultSTPMode;
    private final boolean agbrEnabled;
    /**
     * Null means the broker is not external; A or B gives its external kind.
     */
    @Nullable
    private final ExternalBrokerType externalBrokerType;
    /**
     * This field and the two after it cannot be final, because the 15-argument constructor never
     * assigns them, which leaves them null.
     */
    @Nullable
    private String supportPhone;
    @Nullable
    private String supportTeamName;
    @Nullable
    private Long whitelabelId;

    public IntroducingBrokerBP(long id, String shortName, String fullName, long dealingDeskId,
                               String introducingBrokerCode, IntroducingBrokerType introducingBrokerType,
                               OrganizationUnit organizationUnit, String defaultSTPMode, boolean isAgbrEnabled,
                               @Nullable ExternalBrokerType externalBrokerType) {
        // Passes null for all six contact fields and for the whitelabel id, and the 17-argument
        // constructor then adds the "IB" type.
        this(id, shortName, fullName, dealingDeskId,
                introducingBrokerCode, introducingBrokerType,
                null, null, null, null,
                null, null, organizationUnit,
                defaultSTPMode, isAgbrEnabled, externalBrokerType,
                null);
    }

    /**
     * Passes null for support phone, support team name and whitelabel id; the two emails, info
     * email and home page keep their matching slots.
     */
    public IntroducingBrokerBP(long id, String shortName, String fullName, long dealingDeskId,
                               String introducingBrokerCode, IntroducingBrokerType introducingBrokerType,
                               String systemEmail, String supportEmail, String infoEmail,
                               String homePageURL, OrganizationUnit organizationUnit,
                               String defaultSTPMode, boolean isAgbrEnabled,
                               @Nullable ExternalBrokerType externalBrokerType) {
        this(id, shortName, fullName, dealingDeskId,
                introducingBrokerCode, introducingBrokerType,
                systemEmail, supportEmail, null, null,
                infoEmail, homePageURL, organizationUnit,
                defaultSTPMode, isAgbrEnabled, externalBrokerType,
                null);
    }

    public IntroducingBrokerBP(long id, String shortName, String fullName, long dealingDeskId,
                               String introducingBrokerCode, IntroducingBrokerType introducingBrokerType,
                               @Nullable String systemEmail, @Nullable String supportEmail, @Nullable String supportPhone,
                               @Nullable String supportTeamName, @Nullable String infoEmail, @Nullable String homePageURL,
                               OrganizationUnit organizationUnit, String defaultSTPMode, boolean isAgbrEnabled,
                               @Nullable ExternalBrokerType externalBrokerType, @Nullable Long whitelabelId) {
        // Inserts the fixed type "IB" right after the id, as the 18-argument constructor expects,
        // and forwards every other argument in order.
        this(id, "IB", shortName, fullName, dealingDeskId,
                introducingBrokerCode, introducingBrokerType, systemEmail, supportEmail, supportPhone, supportTeamName,
                infoEmail, homePageURL, organizationUnit, defaultSTPMode, isAgbrEnabled, externalBrokerType, whitelabelId);
    }

    /**
     * Stand-alone constructor with an explicit type. It makes the same null checks as the
     * 18-argument one but leaves supportPhone, supportTeamName and whitelabelId null.
     */
    public IntroducingBrokerBP(long id, String type, String shortName, String fullName, long dealingDeskId,
                               String introducingBrokerCode, IntroducingBrokerType introducingBrokerType,
                               @Nullable String systemEmail, @Nullable String supportEmail,
                               @Nullable String infoEmail, @Nullable String homePageURL, OrganizationUnit organizationUnit,
                               String defaultSTPMode, boolean isAgbrEnabled, @Nullable ExternalBrokerType externalBrokerType) {
        super(id, shortName, fullName, type);
        this.dealingDeskId = dealingDeskId;
        // Objects.requireNonNull throws NullPointerException with the given message, and the
        // checks run in field order, so a null code is reported before a null type.
        this.introducingBrokerCode = Objects.requireNonNull(introducingBrokerCode, "ibCode should not be null");
        this.introducingBrokerType = Objects.requireNonNull(introducingBrokerType, "ibType should not be null");
        this.systemEmail = systemEmail;
        this.supportEmail = supportEmail;
        this.infoEmail = infoEmail;
        this.homePageURL = homePageURL;
        this.organizationUnit = Objects.requireNonNull(organizationUnit, " OrganizationUnit should not be null");
        // Must run after the unit check, so getOrganizationType is never called on a null unit; a
        // unit whose type is null is rejected as well.
        this.organizationType = Objects.requireNonNull(organizationUnit.getOrganizationType(), " OrganizationType should not be null");
        // Only non-null is checked here; whether the text can be converted to a CoveringMode is
        // found out only when getDefaultCoveringMode runs.
        this.defaultSTPMode = Objects.requireNonNull(defaultSTPMode, "Stp mode should not be null");
        this.agbrEnabled = isAgbrEnabled;
        this.externalBrokerType = externalBrokerType;
    }

    public IntroducingBrokerBP(long id, String type, String shortName, String fullName, long dealingDeskId,
                               String introducingBrokerCode, IntroducingBrokerType introducingBrokerType,
                               @Nullable String systemEmail, @Nullable String supportEmail, @Nullable String supportPhone,
                               @Nullable String supportTeamName,
                               @Nullable String infoEmail, @Nullable String homePageURL, OrganizationUnit organizationUnit,
                               String defaultSTPMode, boolean isAgbrEnabled, @Nullable ExternalBrokerType externalBrokerType,
                               @Nullable Long whitelabelId) {
        super(id, shortName, fullName, type);
        this.dealingDeskId = dealingDeskId;
        this.introducingBrokerCode = Objects.requireNonNull(introducingBrokerCode, "ibCode should not be null");
        this.introducingBrokerType = Objects.requireNonNull(introducingBrokerType, "ibType should not be null");
        this.systemEmail = systemEmail;
        this.supportEmail = supportEmail;
        this.supportPhone = supportPhone;
        this.supportTeamName = supportTeamName;
        this.infoEmail = infoEmail;
        this.homePageURL = homePageURL;
        this.organizationUnit = Objects.requireNonNull(organizationUnit, " OrganizationUnit should not be null");
        this.organizationType = Objects.requireNonNull(organizationUnit.getOrganizationType(), " OrganizationType should not be null");
        this.defaultSTPMode = Objects.requireNonNull(defaultSTPMode, "Stp mode should not be null");
        this.agbrEnabled = isAgbrEnabled;
        this.externalBrokerType = externalBrokerType;
        this.whitelabelId = whitelabelId;
    }

    @Override
    public String getDefaultStpMode() {
        return defaultSTPMode;
    }

    @Override
    public CoveringMode getDefaultCoveringMode() {
        // Each call converts the stored text with CoveringMode.valueOf; since construction checks
        // only for non-null, any failure to convert shows up on this call rather than when the
        // broker is built.
        return CoveringMode.valueOf(defaultSTPMode);
    }

    @Override
    public boolean isAgbrEnabled() {
        return agbrEnabled;
    }

    @Override
    public boolean isExternalBroker() {
        // Any non-null external type, A or B, makes the broker external.
        return externalBrokerType != null;
    }

    @Nullable
    @Override
    public ExternalBrokerType getExternalBrokerType() {
        return externalBrokerType;
    }

    @Override
    public boolean isBTypeExternalBroker() {
        // Compares the enum constant by identity, so a null external type simply yields false.
        return ExternalBrokerType.B == externalBrokerType;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public String getIntroducingBrokerCode() {
        return introducingBrokerCode;
    }

    @Override
    public IntroducingBrokerType getIntroducingBrokerType() {
        return introducingBrokerType;
    }

    @Override
    @Nullable
    public String getSystemEmail() {
        return systemEmail;
    }

    @Override
    @Nullable
    public String getSupportEmail() {
        return supportEmail;
    }

    @Override
    @Nullable
    public String getSupportPhoneNumber() {
        return supportPhone;
    }

    @Override
    @Nullable
    public String getSupportTeamName() {
        return supportTeamName;
    }

    @Override
    @Nullable
    public String getInfoEmail() {
        return infoEmail;
    }

    @Override
    @Nullable
    public String getHomePageURL() {
        return homePageURL;
    }

    @Override
    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    @Override
    public OrganizationUnit getOrganizationUnit() {
        return organizationUnit;
    }

    @Nullable
    @Override
    public Long getWhitelabelId() {
        return whitelabelId;
    }

    @Override
    public String toString() {
        return "IntroducingBrokerBP(" +
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
                ", dealingDeskId => " + dealingDeskId +
                ", introducingBrokerCode => " + introducingBrokerCode +
                "organizationType => " + organizationType +
                "systemEmail => " + systemEmail +
                "supportEmail => " + supportEmail +
                "infoEmail => " + infoEmail +
                "homePageURL => " + homePageURL +
                "organizationType => " + this.organizationType +
                "organizationUnit => " + this.organizationUnit +
                "defaultSTPMode => " + defaultSTPMode +
                "agbrEnabled => " + agbrEnabled +
                "externalBrokerType => " + externalBrokerType +
                "supportPhone => " + supportPhone +
                "supportTeamName => " + supportTeamName +
                "whitelabelId => " + whitelabelId +
                ')';
    }

    @Override
    public int compareTo(IIntroducingBrokerBP o) {
        // Orders by full name only, ignoring case, so brokers named "Alpha" and "ALPHA" compare as
        // 0 even with different ids; a null full name on either side throws NullPointerException.
        return getFullName().compareToIgnoreCase(o.getFullName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same runtime class, so a subclass instance or a plain BusinessParty
        // with the same id is not equal to this broker.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The id comparison is left to BusinessParty.equals.
        if (!super.equals(o)) {
            return false;
        }

        final IntroducingBrokerBP that = (IntroducingBrokerBP) o;

        // The ids already match at this point, so the full names decide, with case counted:
        // "Alpha" and "alpha" are unequal here, though compareTo returns 0 for them.
        return getFullName().equals(that.getFullName());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the full name into the id hash with factor 31, so equal brokers, which share id
        // and full name, get equal hashes; e.g. id 4 gives 4, and a name hash of 10 then gives
        // 31*4+10 = 134.
        result = 31 * result + getFullName().hashCode();
        return result;
    }
}
