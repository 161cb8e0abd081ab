/*
 * Immutable, serializable record of one per-lot commission: the cpId and alias it belongs to, plus
 * the amount and its unit, all fixed at construction and exposed through getters, with a toString
 * that lists every field.
 */
package fip.reports.common;

import java.io.Serializable;

public class Commission implements Serializable {

  private static final long serialVersionUID = -46077819772972674L;

  private final long cpId;
  private final String alias;
  private final double commissionPerLotAmount;
  private final String commissionUnit;

  /**
   * The aComAmount argument becomes commissionPerLotAmount; alias and unit are stored as given, so
   * a null appears as null inside the quotes of toString.
   */
  public Commission(long cpId, String alias, double aComAmount, String commissionUnit) {
    this.cpId = cpId;
    this.alias = alias;
    this.commissionPerLotAmount = aComAmount;
    this.commissionUnit = commissionUnit;
  }

  public long getCpId() {
    return cpId;
  }

  public String getAlias() {
    return alias;
  }

  public double getCommissionPerLotAmount() {
    return commissionPerLotAmount;
  }

  public String getCommissionUnit() {
    return commissionUnit;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("Commission{");
    sb.append("cpId=").append(cpId);
    sb.append(", alias='").append(alias).append('\'');
    sb.append(", commissionPerLotAmount=").append(commissionPerLotAmount);
    sb.append(", commissionUnit='").append(commissionUnit).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
