/*
 * A single operation on an account: account id, currency, date, operation type and two amounts.
 * Every reference field is required and checked with requireNonNull, while the primitive accountId
 * is unchecked. The Date is stored and returned as the same object.
 */
package com.calravik.report.data.ex;

import static java.util.Objects.requireNonNull;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Operation implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long accountId;
  private final String currency;
  private final Date operationDate;
  /**
   * Free-form string; no set of allowed values is enforced here.
   */
  private final String operationType;
  /**
   * Kept exact as BigDecimal; the constructor accepts any sign or scale.
   */
  private final BigDecimal amount;
  private final BigDecimal amountRc;
  
  public Operation(long accountId, String currency, Date operationDate,
      String operationType, BigDecimal amount, BigDecimal amountRc) {
    this.accountId = accountId;
    this.currency = requireNonNull(currency, "currency");
    this.operationDate = requireNonNull(operationDate, "operationDate");
    this.operationType = requireNonNull(operationType, "operationType");
    this.amount = requireNonNull(amount, "amount");
    this.amountRc = requireNonNull(amountRc, "amountRc");
  }
  
  public long getAccountId() {
    return accountId;
  }
  
  public String getCurrency() {
    return currency;
  }
  
  public Date getOperationDate() {
    return operationDate;
  }
  
  public String getOperationType() {
    return operationType;
  }
  
  public BigDecimal getAmount() {
    return amount;
  }
  
  public BigDecimal getAmountRc() {
    return amountRc;
  }
}
