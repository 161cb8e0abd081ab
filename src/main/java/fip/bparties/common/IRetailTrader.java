/*
 * Extends a business party with its broker link, organization type and three dates, any of which
 * may be null.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * Retail trader party, attached to an introducing broker.
 */
public interface IRetailTrader extends IBusinessParty {

    long getIntroducingBrokerId();

    OrganizationType getOrganizationType();

    @Nullable
    Date getNoticedDate();

    @Nullable
    Date getDisabledDate();

    @Nullable
    Date getReactivatedDate();
}
