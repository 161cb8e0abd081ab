/*
 * A ticket linked to a master account, holding the ticket id, master id and MT login, product
 * alias, open and close prices, amount, commission, swap, rpl, open time and optional close time.
 * Only masterMtLogin, cpAlias and openTime are null-checked. Times are exposed two ways:
 * getOpenTime and getCloseTime return epoch milliseconds, while getOpenTimeDate and
 * getCloseTimeDate return the stored Date objects.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class Pamm2InvestorTicket implements Serializable {
  
  private static final long serialVersionUID = 1L;
  
  private final long ticketId;
  
  private final long masterAccountId;
  private final String masterMtLogin;
  
  private final String cpAlias;
  
  private final double openPrice;
  /**
   * A primitive, so it always holds a number even when closeTime is null; it is whatever the
   * caller passed.
   */
  private final double closePrice;
  
  private final double amount;
  private final double commission;
  private final double swap;
  private final double rpl;
  
  private final Date openTime;
  /**
   * The only nullable field in this class.
   */
  @Nullable
  private final Date closeTime;
  
  public Pamm2InvestorTicket(long ticketId, long masterAccountId, String masterMtLogin, String cpAlias, double openPrice,
      double closePrice, double amount, double commission, double swap, double rpl, Date openTime,
      @Nullable Date closeTime) {
    this.ticketId = ticketId;
    
    this.masterAccountId = masterAccountId;
    this.masterMtLogin = Objects.requireNonNull(masterMtLogin, "Master MT login can't be null");
    this.cpAlias = Objects.requireNonNull(cpAlias, "CP Alias can't be null");
    
    this.openPrice = openPrice;
    this.closePrice = closePrice;
    
    this.amount = amount;
    this.commission = commission;
    this.swap = swap;
    this.rpl = rpl;
    
    this.openTime = Objects.requireNonNull(openTime, "Open time can't be null");
    this.closeTime = closeTime;
  }
  
  public long getTicketId() {
    return ticketId;
  }
  
  public long getMasterAccountId() {
    return masterAccountId;
  }
  
  public String getMasterMtLogin() {
    return masterMtLogin;
  }
  
  public String getCpAlias() {
    return cpAlias;
  }
  
  public double getOpenPrice() {
    return openPrice;
  }
  
  public double getClosePrice() {
    return closePrice;
  }
  
  public double getAmount() {
    return amount;
  }
  
  public double getCommission() {
    return commission;
  }
  
  public double getSwap() {
    return swap;
  }
  
  public double getRpl() {
    return rpl;
  }
  
  /**
   * Epoch milliseconds via Date.getTime, e.g. 1000 for a Date one second after the epoch.
   */
  public long getOpenTime() {
    return openTime.getTime();
  }
  
  /**
   * A null close time maps to 0L, which cannot be told apart from a close exactly at the epoch;
   * use getCloseTimeDate to test for null. A ticket built with a null closeTime returns 0 here and
   * null there.
   */
  public long getCloseTime() {
    return closeTime == null ? 0L : closeTime.getTime();
  }
  
  /**
   * Dates print through Date.toString, and a null closeTime prints as "null", unlike getCloseTime,
   * which yields 0.
   */
  @Override
  public String toString() {
    return "Pamm2InvestorTicket{" +
        "ticketId=" + ticketId +
        ", masterAccountId=" + masterAccountId +
        ", masterMtLogin='" + masterMtLogin + '\'' +
        ", cpAlias='" + cpAlias + '\'' +
        ", openPrice=" + openPrice +
        ", closePrice=" + closePrice +
        ", amount=" + amount +
        ", commission=" + commission +
        ", swap=" + swap +
        ", rpl=" + rpl +
        ", openTime=" + openTime +
        ", closeTime=" + closeTime +
        '}';
  }
  
  /**
   * Returns the stored Date itself, not a copy.
   */
  public Date getOpenTimeDate() {
    return openTime;
  }
  
  @Nullable
  public Date getCloseTimeDate() {
    return closeTime;
  }
}
