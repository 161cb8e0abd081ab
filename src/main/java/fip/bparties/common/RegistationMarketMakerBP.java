/*
 * Business party that adds a dealing desk id to the id, short name, full name and type kept by
 * BusinessParty. The desk id is set only in the constructor and is printed with the other four by
 * toString.
 */
package fip.bparties.common;

import java.io.Serializable;

public class RegistationMarketMakerBP  extends BusinessParty implements IRegistationMarketMakerBP,
   Serializable {

  private static final long serialVersionUID = -5503130538890641078L;

  private long dealingDeskId;


  public RegistationMarketMakerBP(long id, String shortName,
      String fullName, String type, long dealingDeskId) {
    super(id, shortName, fullName, type);
    this.dealingDeskId = dealingDeskId;
  }


  @Override
  public long getDealingDeskId() {
    return dealingDeskId;
  }

  @Override
  public String toString() {
    // Reads the four inherited values through getters and the desk id directly. Each label and
    // value is joined with " => " and the pairs are separated by ", ".
    StringBuilder sb = new StringBuilder("RegistationMarketMakerBP(");
    sb.append("id => ").append(this.getId()).append(", ");
    sb.append("shortName => ").append(this.getShortName()).append(", ");
    sb.append("fullName => ").append(this.getFullName()).append(", ");
    sb.append("type => ").append(this.getType()).append(", ");
    sb.append("dealingDeskId => ").append(this.dealingDeskId);
    sb.append(")");

    return sb.toString();
  }

}
