/*
 * Records an order with its id, type, close time, product id and alias, side, amounts in fields
 * suffixed Bc, Cc and Rc, a rate, optional commissions, and a result with an optional reason. The
 * constructor rejects null for every object field except commission, commissionRc and reason,
 * which keep @Nullable on both field and getter. Fields are final and set once, and getters return
 * them as stored.
 */
package com.calravik.report.data.ex;

import static java.util.Objects.requireNonNull;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Nullable;

public class Order implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long orderId;
  private final String orderType;
  private final Date closeTime;
  private final long cpId;
  private final String alias;
  /**
   * True for a buy; the amounts are stored as passed, with no change of sign based on this flag.
   */
  private final boolean buy;
  private final BigDecimal amountBc;
  private final BigDecimal amountCc;
  private final BigDecimal amountRc;
  private final BigDecimal orderRate;
  /**
   * Null and BigDecimal.ZERO are distinct states here; code summing commissions must test for null
   * first or hit a NullPointerException.
   */
  @Nullable
  private final BigDecimal commission;
  @Nullable
  private final BigDecimal commissionRc;
  /**
   * result is required and reason is optional; the constructor does not link them, so any result
   * may come with or without a reason.
   */
  private final String result;
  @Nullable
  private final String reason;
  
  public Order(long orderId, String orderType, Date closeTime, long cpId, String alias, boolean buy,
      BigDecimal amountBc, BigDecimal amountCc, BigDecimal amountRc, BigDecimal orderRate,
      @Nullable BigDecimal commission, @Nullable BigDecimal commissionRc, String result, @Nullable String reason) {
    this.orderId = orderId;
    this.orderType = requireNonNull(orderType, "orderType");
    this.closeTime = requireNonNull(closeTime, "closeTime");
    this.cpId = cpId;
    this.alias = requireNonNull(alias, "alias");
    this.buy = buy;
    this.amountBc = requireNonNull(amountBc, "amountBc");
    this.amountCc = requireNonNull(amountCc, "amountCc");
    this.amountRc = requireNonNull(amountRc, "amountRc");
    this.orderRate = requireNonNull(orderRate, "orderRate");
    this.commission = commission;
    this.commissionRc = commissionRc;
    this.result = requireNonNull(result, "result");
    this.reason = reason;
  }
  
  public long getOrderId() {
    return orderId;
  }
  
  public String getOrderType() {
    return orderType;
  }
  
  public Date getCloseTime() {
    return closeTime;
  }
  
  public long getCpId() {
    return cpId;
  }
  
  public String getAlias() {
    return alias;
  }
  
  /**
   * The is-prefix makes bean-style tools expose this as a property named buy.
   */
  public boolean isBuy() {
    return buy;
  }
  
  public BigDecimal getAmountBc() {
    return amountBc;
  }
  
  public BigDecimal getAmountCc() {
    return amountCc;
  }
  
  public BigDecimal getAmountRc() {
    return amountRc;
  }
  
  public BigDecimal getOrderRate() {
    return orderRate;
  }
  
  @Nullable
  public BigDecimal getCommission() {
    return commission;
  }
  
  @Nullable
  public BigDecimal getCommissionRc() {
    return commissionRc;
  }
  
  public String getResult() {
    return result;
  }
  
  @Nullable public String getReason() {
    return reason;
  }
}
