/*
 * One currency balance: a currency code, an amount and a second amount named balanceRc. All three
 * are required, and requireNonNull throws with the argument name as its message, so no instance
 * holds a null.
 */
package com.calravik.report.data.ex;

import static java.util.Objects.requireNonNull;

import java.io.Serializable;
import java.math.BigDecimal;

public class Balance implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final String currency;
  /**
   * Compare with compareTo rather than equals, because BigDecimal.equals treats 1.0 and 1.00 as
   * unequal.
   */
  private final BigDecimal balance;
  private final BigDecimal balanceRc;
  
  public Balance(String currency, BigDecimal balance, BigDecimal balanceRc) {
    this.currency = requireNonNull(currency, "currency");
    this.balance = requireNonNull(balance, "balance");
    this.balanceRc = requireNonNull(balanceRc, "balanceRc");
  }
  
  public String getCurrency() {
    return currency;
  }
  
  public BigDecimal getBalance() {
    return balance;
  }
  
  public BigDecimal getBalanceRc() {
    return balanceRc;
  }
}
