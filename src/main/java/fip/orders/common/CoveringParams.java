/*
 * Immutable holder for one covering order: the bank ID, order ID, rate and signed amount, exposed
 * through getters and printed by toString.
 */
package fip.orders.common;

import java.io.Serializable;

public final class CoveringParams implements Serializable {

  private static final long serialVersionUID = -1L;

  private final long bankId;

  private final long orderId;

  private final double rate;

  private final double signedAmount;

  /**
   * Takes signedAmount before rate, which is the reverse of the field order; both are double, so
   * swapped arguments compile and silently exchange the two values.
   */
  public CoveringParams(long bankId,
                        long orderId,
                        double signedAmount,
                        double rate) {
    this.bankId = bankId;
    this.orderId = orderId;
    this.rate = rate;
    this.signedAmount = signedAmount;
  }

  public long getOrderId() {
    return orderId;
  }

  public double getRate() {
    return rate;
  }

  public double getSignedAmount() {
    return signedAmount;
  }

  public long getBankId() {
    return bankId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("Covering{");
    sb.append("bankId=").append(bankId);
    sb.append(", orderId=").append(orderId);
    sb.append(", rate=").append(rate);
    sb.append(", signedAmount=").append(signedAmount);
    sb.append('}');
    return sb.toString();
  }
}
