/*
 * Salesperson business party that adds a dealing desk id, an introducing broker id and a rebate
 * percentage to the values kept by BusinessParty. Unlike in the sales associate class, the type is
 * passed through from the caller.
 */
package fip.bparties.common;

public class SalespersonBP extends BusinessParty implements
    ISalespersonBP {
  private static final long serialVersionUID = -7973034567796710212L;

  private long dealingDeskId;

  /** iBrokerId of Salesperson */
  private long iBrokerId;

  private double rebatePercentage;


  public SalespersonBP(long id, String shortName, String fullName,
      String bpType, long dealingDeskId, long iBrokerId,
      double rebatePercentage) {
    super(id, shortName, fullName, bpType);
    this.dealingDeskId = dealingDeskId;
    this.iBrokerId = iBrokerId;
    this.rebatePercentage = rebatePercentage;
  }


  @Override
  public long getDealingDeskId() {
    return dealingDeskId;
  }

  @Override
  public long getiBrokerId() {
    return iBrokerId;
  }

  @Override
  public double getRebatePercentage() {
    return rebatePercentage;
  }

  @Override
  public String toString() {
    // Builds the text from the getters, so a subclass that overrides a getter changes what is
    // printed. rebatePercentage uses Java double formatting, so a value of 5 prints as 5.0.
    StringBuilder sb = new StringBuilder("SalespersonBP(");
    sb.append("id => ").append(this.getId()).append(", ");
    sb.append("shortName => ").append(this.getShortName()).append(", ");
    sb.append("fullName => ").append(this.getFullName()).append(", ");
    sb.append("type => ").append(this.getType()).append(", ");
    sb.append("dealingDeskId => ").append(this.getDealingDeskId()).append(", ");
    sb.append("iBrokerId => ").append(this.getiBrokerId()).append(", ");
    sb.append("rebatePercentage => ").append(this.getRebatePercentage());
    sb.append(")");

    return sb.toString();
  }

}
