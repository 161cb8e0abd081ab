/*
 * Immutable, serializable row of commission and rebate values for one ibGroupId, ibId and cpId.
 * Base commission, rebate amount and markup rebate amount are primitive doubles, so each always
 * holds a number. Their level 2 and level 3 variants and the merchant account id are boxed and may
 * be null. The constructor checks only rebateType, and toString prints every field, with nulls
 * shown as null.
 */
package fip.reports.common;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class IbGroupCommission implements Serializable {

  private static final long serialVersionUID = -308010232737260953L;

  private final long ibGroupId;
  private final long ibId;
  /**
   * Null is allowed here and getMerchantAccountId returns it unchanged, so callers must check
   * before unboxing.
   */
  @Nullable
  private final Long merchantAccountId;
  private final long cpId;
  private final double commission;
  /**
   * Level values are boxed so that a missing level stays null instead of becoming 0.0, which a
   * caller could not tell apart from a real zero.
   */
  @Nullable
  private final Double commissionLevel2;
  @Nullable
  private final Double commissionLevel3;
  private final double rebateAmount;
  @Nullable
  private final Double rebateAmountLevel2;
  @Nullable
  private final Double rebateAmountLevel3;
  /**
   * The one field that the constructor refuses to accept as null.
   */
  private final String rebateType;
  private final double markupRebateAmount;
  /**
   * Markup rebate has a level 2 variant but, unlike commission and rebate amount, no level 3.
   */
  @Nullable
  private final Double markupRebateAmountLevel2;

  public IbGroupCommission(long ibGroupId, long ibId, @Nullable Long merchantAccountId, long cpId, double commission, @Nullable Double commissionLevel2,
      @Nullable Double commissionLevel3, double rebateAmount, @Nullable Double rebateAmountLevel2, @Nullable Double rebateAmountLevel3, String rebateType,
      double markupRebateAmount, @Nullable Double markupRebateAmountLevel2) {
    this.ibGroupId = ibGroupId;
    this.ibId = ibId;
    this.merchantAccountId = merchantAccountId;
    this.cpId = cpId;
    this.commission = commission;
    this.commissionLevel2 = commissionLevel2;
    this.commissionLevel3 = commissionLevel3;
    this.rebateAmount = rebateAmount;
    this.rebateAmountLevel2 = rebateAmountLevel2;
    this.rebateAmountLevel3 = rebateAmountLevel3;
    // Objects.requireNonNull throws NullPointerException with the message "rebateType can't be
    // null", so no instance exists without a rebate type; every other reference argument is stored
    // unchecked.
    this.rebateType = Objects.requireNonNull(rebateType, "rebateType can't be null");
    this.markupRebateAmount = markupRebateAmount;
    this.markupRebateAmountLevel2 = markupRebateAmountLevel2;
  }


  public long getIbGroupId() {
    return ibGroupId;
  }

  public long getIbId() {
    return ibId;
  }

  @Nullable
  public Long getMerchantAccountId() {
    return merchantAccountId;
  }

  public long getCpId() {
    return cpId;
  }

  public double getCommission() {
    return commission;
  }

  @Nullable
  public Double getCommissionLevel2() {
    return commissionLevel2;
  }

  @Nullable
  public Double getCommissionLevel3() {
    return commissionLevel3;
  }

  public double getRebateAmount() {
    return rebateAmount;
  }

  @Nullable
  public Double getRebateAmountLevel2() {
    return rebateAmountLevel2;
  }

  @Nullable
  public Double getRebateAmountLevel3() {
    return rebateAmountLevel3;
  }

  public String getRebateType() {
    return rebateType;
  }

  public double getMarkupRebateAmount() {
    return markupRebateAmount;
  }

  @Nullable
  public Double getMarkupRebateAmountLevel2() {
    return markupRebateAmountLevel2;
  }

  /**
   * Nullable levels print as the text null, so a missing level 2 reads commissionLevel2=null
   * rather than 0.0.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("IbGroupCommission{");
    sb.append("ibGroupId=").append(ibGroupId);
    sb.append(", ibId=").append(ibId);
    sb.append(", merchantAccountId=").append(merchantAccountId);
    sb.append(", cpId=").append(cpId);
    sb.append(", commission=").append(commission);
    sb.append(", commissionLevel2=").append(commissionLevel2);
    sb.append(", commissionLevel3=").append(commissionLevel3);
    sb.append(", rebateAmount=").append(rebateAmount);
    sb.append(", rebateAmountLevel2=").append(rebateAmountLevel2);
    sb.append(", rebateAmountLevel3=").append(rebateAmountLevel3);
    sb.append(", rebateType='").append(rebateType).append('\'');
    sb.append(", markupRebateAmount=").append(markupRebateAmount);
    sb.append(", markupRebateAmountLevel2=").append(markupRebateAmountLevel2);
    sb.append('}');
    return sb.toString();
  }
}
