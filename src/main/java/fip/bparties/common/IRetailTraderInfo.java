package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.util.Optional;

/**
 * Retail trader together with its personal contact data.
 */
public interface IRetailTraderInfo extends IRetailTrader {

    String getTitle();

    String getFirstName();

    String getMiddleName();

    String getLastName();

    String getHomePhone();

    String getMobilePhone();

    String getEMail();

    String getFax();

    String getZip();

    String getAddress();

    /**
     * @return country of the trader, empty when none is stored
     */
    Optional<ICountry> getCountry();

    /**
     * @return name and e-mail, separated by ", "
     */
    String getUserReportInfo();

    /**
     * @return name and e-mail, separated by the given text
     */
    String getUserReportInfo(String breakingLineSymbol);

    String getServerName();

    RiskProfile getRiskProfile();
}
