package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.util.Optional;

/**
 * Account holder together with its personal contact data.
 */
public interface IAccountHolderInfo extends IAccountHolder {

    String getTitle();

    String getFirstName();

    String getLastName();

    String getMiddleName();

    String getEmail();

    long getDealingDeskID();

    /**
     * @return country of the holder, empty when none is stored
     */
    Optional<ICountry> getCountry();
}
