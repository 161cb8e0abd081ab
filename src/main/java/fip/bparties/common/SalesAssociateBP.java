/*
 * Sales associate business party that stores a dealing desk id, a salesperson id and a rebate
 * percentage on top of the values kept by BusinessParty. All of them are set once in the
 * constructor and returned through getters.
 */
package fip.bparties.common;

public class SalesAssociateBP extends BusinessParty implements
    ISalesAssociateBP {
  private static final long serialVersionUID = -7973034545616710212L;

  private long dealingDeskId;
  
  private long salespersonId;
  
  /**
   * The rebate percentage is stored as given, with no range check and no scaling.
   */
  private double rebatePercentage;
  
  /** Introducing Broker ID */
  private long iBrokerId;


  public SalesAssociateBP(long id, String shortName, String fullName,
      String bpType, long dealingDeskId, long salespersonId, double rebatePercentage) {
    // The type handed to BusinessParty is always the literal SA for this class.
    super(id, shortName, fullName, "SA");
    this.dealingDeskId = dealingDeskId;
    this.salespersonId = salespersonId;
    // iBrokerId is copied from salespersonId, so getiBrokerId and getSalespersonId return the same
    // number.
    this.iBrokerId = salespersonId;
    this.rebatePercentage = rebatePercentage;
  }


  @Override
  public long getDealingDeskId() {
    return dealingDeskId;
  }


  @Override
  public long getSalespersonId() {
    return salespersonId;
  }


  @Override
  public double getRebatePercentage() {
    return rebatePercentage;
  }


  @Override
  public long getiBrokerId() {
    return this.iBrokerId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SalespersonBP(");
    sb.append("id => ").append(this.getId()).append(", ");
    sb.append("shortName => ").append(this.getShortName()).append(", ");
    sb.append("fullName => ").append(this.getFullName()).append(", ");
    sb.append("type => ").append(this.getType()).append(", ");
    sb.append("dealingDeskId => ").append(this.getDealingDeskId()).append(", ");
    sb.append("salespersonId => ").append(this.getSalespersonId()).append(", ");
    sb.append("rebatePercentage => ").append(this.getRebatePercentage());
    sb.append(")");

    return sb.toString();
  }

}
