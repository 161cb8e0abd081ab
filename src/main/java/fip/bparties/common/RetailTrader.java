/*
 * Holds one retail trader as a value built once through the constructor. The four party fields go
 * to the BusinessParty superclass and the rest go into final fields, which the getters return
 * unchanged. The three dates are stored as the given Date references, so a null passed in comes
 * back as null from its getter.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * Retail trader party: the business party with its introducing broker, organization type and the
 * dates it was noticed, disabled and reactivated. Identity and equality come from BusinessParty.
 */
public class RetailTrader extends BusinessParty implements IRetailTrader {

    private static final long serialVersionUID = 3560457744786326601L;

    private final long introducingBrokerId;
    private final OrganizationType organizationType;
    @Nullable
    private final Date noticedDate;
    @Nullable
    private final Date disabledDate;
    @Nullable
    private final Date reactivatedDate;

    /**
     * The super call comes first, as Java requires. No argument is checked here, so a null
     * organization type or null dates are accepted as they are.
     */
    public RetailTrader(long id, String shortName, String fullName, String type,
                        long introducingBrokerId, OrganizationType organizationType,
                        @Nullable Date noticedDate, @Nullable Date disabledDate, @Nullable Date reactivatedDate) {
        super(id, shortName, fullName, type);
        this.introducingBrokerId = introducingBrokerId;
        this.organizationType = organizationType;
        this.noticedDate = noticedDate;
        this.disabledDate = disabledDate;
        this.reactivatedDate = reactivatedDate;
    }

    @Override
    public long getIntroducingBrokerId() {
        return introducingBrokerId;
    }

    @Override
    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    @Override
    @Nullable
    public Date getNoticedDate() {
        return noticedDate;
    }

    @Override
    @Nullable
    public Date getDisabledDate() {
        return disabledDate;
    }

    @Override
    @Nullable
    public Date getReactivatedDate() {
        return reactivatedDate;
    }

    @Override
    public String toString() {
        // Reads the inherited fields through their getters. A null date prints as "null" through
        // string concatenation, for example "noticedDate => null".
        return "RetailTrader(" +
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
                ", introducingBrokerId => " + introducingBrokerId +
                ", organizationType => " + organizationType +
                ", noticedDate => " + noticedDate +
                ", disabledDate => " + disabledDate +
                ", reactivatedDate => " + reactivatedDate +
                ')';
    }
}
