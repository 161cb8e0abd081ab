/*
 * Combines a wrapped IRetailTrader with the contact, address, server, risk profile and country
 * details passed to the constructor. The identity and status getters delegate to the wrapped
 * trader on each call; these are id, names, type, broker id, organization type and the noticed,
 * disabled and reactivated dates. The personal details come from this object's own final fields.
 * getCountry turns a null country into an empty Optional. The two getUserReportInfo overloads
 * build a short name and e-mail line from getFullName and getEMail.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.country.ICountry;

import java.io.Serializable;
import java.util.Date;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * An immutable {@link IRetailTrader} class
 */
public class RetailTraderInfo implements IRetailTraderInfo, Serializable {

  private static final long serialVersionUID = -5829400283406599596L;

  /* retail trader */
  private final IRetailTrader retailTrader;

  /**
   * Personal and contact fields are stored exactly as passed, including null or empty strings.
   * Nothing here checks their format.
   */
  private final String title;
  private final String firstName;
  private final String middleName;
  private final String lastName;
  private final String homePhone;
  private final String mobilePhone;
  private final String email;
  private final String fax;

  private final String zip;
  private final String address;

  private final String serverName;

  /**
   * riskProfile and country may both be null. getCountry wraps a null country, but getRiskProfile
   * returns a null risk profile as is.
   */
  private final RiskProfile riskProfile;

  private final ICountry country;


  /**
   * The constructor performs no validation. A null retailTrader is accepted here, but every
   * delegating getter, and both getUserReportInfo forms, will later throw NullPointerException.
   */
  public RetailTraderInfo(IRetailTrader retailTrader,
      String title, String firstName, String middleName,
      String lastName,
      String homePhone, String mobilePhone, String email, String fax,
      String zip, String address,
      String serverName,
      RiskProfile riskProfile,
      ICountry country) {
    this.retailTrader = retailTrader;

    this.title = title;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;

    this.homePhone = homePhone;
    this.mobilePhone = mobilePhone;

    this.email = email;
    this.fax = fax;

    this.zip = zip;
    this.address = address;

    this.serverName = serverName;

    this.riskProfile = riskProfile;

    this.country = country;
  }


  @Override
  public long getId() {
    return retailTrader.getId();
  }


  @Override
  public String getShortName() {
    return retailTrader.getShortName();
  }


  @Override
  public String getFullName() {
    return retailTrader.getFullName();
  }


  @Override
  public String getType() {
    return retailTrader.getType();
  }


  @Override
  public long getIntroducingBrokerId() {
    return retailTrader.getIntroducingBrokerId();
  }

  @Override
  public OrganizationType getOrganizationType() {
      return retailTrader.getOrganizationType();
  }


  /**
   * The nullable dates are passed straight through from the wrapped trader, and this method adds
   * no copy of its own.
   */
  @Override
  @Nullable
  public Date getNoticedDate() {

    return retailTrader.getNoticedDate();
  }


  @Override
  @Nullable
  public Date getDisabledDate() {

    return retailTrader.getDisabledDate();
  }


  @Override
  @Nullable
  public Date getReactivatedDate() {

    return retailTrader.getReactivatedDate();
  }


  @Override
  public String getTitle() {
    return title;
  }


  @Override
  public String getFirstName() {
    return firstName;
  }


  @Override
  public String getMiddleName() {
    return middleName;
  }


  @Override
  public String getLastName() {
    return lastName;
  }


  @Override
  public String getHomePhone() {
    return homePhone;
  }


  @Override
  public String getMobilePhone() {
    return mobilePhone;
  }


  @Override
  public String getEMail() {
    return email;
  }


  @Override
  public String getFax() {
    return fax;
  }


  @Override
  public String getZip() {
    return zip;
  }


  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public Optional<ICountry> getCountry() {
    // A null constructor argument yields Optional.empty() instead of null.
    return Optional.ofNullable(country);
  }

  @Override
  public String getUserReportInfo() {
    // Example: a full name of F and a null e-mail give "Name: F, E-Mail: null". The name is read
    // from the wrapped trader.
    return "Name: " + getFullName() + ", E-Mail: " + getEMail();
  }


  @Override
  public String getUserReportInfo(String breakingLineSymbol) {
    // Produces the same text as the no-argument form, with the given separator in place of ", ". A
    // newline separator puts name and e-mail on two lines, and a null separator is appended as the
    // text null.
    return "Name: " + getFullName() + breakingLineSymbol +
      "E-Mail: " + getEMail();
  }


  @Override
  public String toString() {
    // Prints the wrapped trader through its own toString, then each local field. The server name
    // appears under the label server, and riskProfile and country use = instead of =>.
    StringBuilder sb = new StringBuilder("RetailTrader(");
    sb.append("retailTrader => ").append(this.retailTrader).append(", ");

    sb.append("title => ").append(this.title).append(", ");
    sb.append("firstName => ").append(this.firstName).append(", ");
    sb.append("middleName => ").append(this.middleName).append(", ");
    sb.append("lastName => ").append(this.lastName).append(", ");

    sb.append("homePhone => ").append(this.homePhone).append(", ");
    sb.append("mobilePhone => ").append(this.mobilePhone).append(", ");

    sb.append("email => ").append(this.email).append(", ");
    sb.append("fax => ").append(this.fax).append(", ");

    sb.append("zip => ").append(this.zip).append(", ");
    sb.append("address => ").append(this.address).append(", ");

    sb.append("server => ").append(this.serverName).append(", ");
    sb.append("riskProfile=").append(this.riskProfile).append(", ");
    sb.append("country=").append(this.country);

    sb.append(")");

    return sb.toString();
  }

  @Override
  public String getServerName() {
    return serverName;
  }


  @Override
  public RiskProfile getRiskProfile() {
    return riskProfile;
  }
}
