/*
 * Business party with no state beyond what BusinessParty keeps. It passes its four constructor
 * values up and prints them.
 */
package fip.bparties.common;

import java.io.Serializable;

public class SystemHolder extends BusinessParty
  implements ISystemHolder, Serializable {

  private static final long serialVersionUID = 2119211705410015514L;


  public SystemHolder(long id, String shortName,
      String fullName, String type) {
    super(id, shortName, fullName, type);
  }


  @Override
  public String toString() {
    // The output has the shape SystemHolder(id => …, shortName => …, fullName => …, type => …),
    // with no separator after type.
    StringBuilder sb = new StringBuilder("SystemHolder(");

    sb.append("id => ").append(this.getId()).append(", ");
    sb.append("shortName => ").append(this.getShortName()).append(", ");
    sb.append("fullName => ").append(this.getFullName()).append(", ");
    sb.append("type => ").append(this.getType());

    sb.append(")");

    return sb.toString();
  }
}
