/*
 * Contract for an introducing broker party. It extends the base party with a dealing desk link,
 * broker code and type, contact details, organization data, STP and covering modes, external
 * broker kind and whitelabel id, and makes brokers comparable with each other.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.mtmm.common.mtmm.CoveringMode;

import javax.annotation.Nullable;

public interface IIntroducingBrokerBP extends IBusinessParty, Comparable<IIntroducingBrokerBP> {

    long getDealingDeskId();
    String getIntroducingBrokerCode();
    IntroducingBrokerType getIntroducingBrokerType();
    @Nullable String getSystemEmail();
    @Nullable String getSupportEmail();
    @Nullable String getSupportPhoneNumber();
    @Nullable String getSupportTeamName();
    @Nullable String getInfoEmail();
    @Nullable String getHomePageURL();

    /**
     * @return organization type of Organization unit
     */
    OrganizationType getOrganizationType();
    /**
     * @return Organization unit
     */
    OrganizationUnit getOrganizationUnit();
    @Deprecated
    String getDefaultStpMode();
    CoveringMode getDefaultCoveringMode();
    boolean isAgbrEnabled();
    boolean isExternalBroker();
    @Nullable ExternalBrokerType getExternalBrokerType();
    boolean isBTypeExternalBroker();
    @Nullable Long getWhitelabelId();

    enum ExternalBrokerType {
        A, B;
        @Nullable
        public static ExternalBrokerType getFromNullable(@Nullable String nullableName) {
            // Maps null to null and otherwise uses the enum's case-sensitive valueOf, so only "A"
            // or "B" succeed, and any other text, such as "b", throws IllegalArgumentException.
            return (nullableName == null) ? null : valueOf(nullableName);
        }
    }
}
