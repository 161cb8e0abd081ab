/*
 * Records one balance movement between an investor account and a master account. It carries the
 * same identity fields as Pamm2AttachDetachInfo plus an operation type, an amount and a currency.
 * Strings and the date are required and null-checked. The amount is a double stored unchecked, so
 * negative, zero or NaN values pass.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Pamm2BalanceOperation implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long investorAccountId;
  private final String investorName;
  
  private final long masterAccountId;
  private final String masterMtLogin;
  private final String masterName;
  
  private final Date operationDate;
  /**
   * Free text; no check against a fixed set of values.
   */
  private final String type;
  /**
   * Double arithmetic accumulates binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so
   * equality checks on summed amounts can fail.
   */
  private final double amount;
  
  /**
   * No conversion is done here; amount and currency are only stored side by side.
   */
  private final String currency;
  
  public Pamm2BalanceOperation(long investorAccountId, String investorName, long masterAccountId, String masterMtLogin,
      String masterName, Date operationDate, String type, double amount, String currency) {
    this.investorAccountId = investorAccountId;
    this.investorName = Objects.requireNonNull(investorName, "investorName can't be null");
    
    this.masterAccountId = masterAccountId;
    this.masterMtLogin = Objects.requireNonNull(masterMtLogin, "masterMtLogin can't be null");
    this.masterName = Objects.requireNonNull(masterName, "masterName can't be null");
    
    this.operationDate = Objects.requireNonNull(operationDate, "operationDate can't be null");
    this.type = Objects.requireNonNull(type, "type can't be null");
    this.amount = amount;
    
    this.currency = Objects.requireNonNull(currency, "currency can't be null");
  }
  
  public long getInvestorAccountId() {
    return investorAccountId;
  }
  
  public String getInvestorName() {
    return investorName;
  }
  
  public long getMasterAccountId() {
    return masterAccountId;
  }
  
  public String getMasterMtLogin() {
    return masterMtLogin;
  }
  
  public String getMasterName() {
    return masterName;
  }
  
  public Date getOperationDate() {
    return operationDate;
  }
  
  public String getType() {
    return type;
  }
  
  public double getAmount() {
    return amount;
  }
  
  public String getCurrency() {
    return currency;
  }
}
