/*
 * Holds one user's login details and trading setup: login, password, full name, a position-based
 * flag, account ids, currency pairs, deposit and dealing desk currencies, and fxday start and end
 * values. Every reference argument must be non-null; requireNonNull throws with the argument name.
 * The set and collection are kept as the references given.
 */
package com.calravik.report.data.rv;

import static java.util.Objects.requireNonNull;

import fip.mmaker.common.cp.IMMCurrencyPair;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

public class UserDetails implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final String login;
  /**
   * Held as a plain string and returned by the getter; this class defines no toString.
   */
  private final String password;
  
  private final String fullName;
  
  /**
   * The getter is also named isPositionBased, so bean-style introspection reports a property named
   * positionBased.
   */
  private final boolean isPositionBased;
  
  /**
   * Stored as the caller's own set, so later changes the caller makes to that set show through
   * getAccountIds.
   */
  private final Set<Long> accountIds;
  
  private final Collection<IMMCurrencyPair> cps;
  
  private final String depositCurrency;
  private final String dealingDeskCurrency;
  
  /**
   * Both are unchecked longs; no unit or ordering is enforced, so a start after the end passes.
   */
  private final long fxdayStart;
  private final long fxdayEnd;
  
  public UserDetails(String login, String password, String fullName, boolean isPositionBased, Set<Long> accountIds,
                     Collection<IMMCurrencyPair> cps, String depositCurrency, String dealingDeskCurrency,
                     long fxdayStart, long fxdayEnd) {
    this.login = requireNonNull(login, "login");
    this.password = requireNonNull(password, "password");
    this.fullName = requireNonNull(fullName, "fullName");
    this.isPositionBased = isPositionBased;
    this.accountIds = requireNonNull(accountIds, "accountIds");
    this.cps = requireNonNull(cps, "cps");
    this.depositCurrency = requireNonNull(depositCurrency, "depositCurrency");
    this.dealingDeskCurrency = requireNonNull(dealingDeskCurrency, "dealingDeskCurrency");
    this.fxdayStart = fxdayStart;
    this.fxdayEnd = fxdayEnd;
  }
  
  public String getLogin() {
    return login;
  }
  
  public String getPassword() {
    return password;
  }
  
  public String getFullName() {
    return fullName;
  }
  
  public boolean isPositionBased() {
    return isPositionBased;
  }
  
  public Set<Long> getAccountIds() {
    return accountIds;
  }
  
  public Collection<IMMCurrencyPair> getCps() {
    return cps;
  }
  
  public String getDepositCurrency() {
    return depositCurrency;
  }
  
  public String getDealingDeskCurrency() {
    return dealingDeskCurrency;
  }
  
  public long getFxdayStart() {
    return fxdayStart;
  }
  
  public long getFxdayEnd() {
    return fxdayEnd;
  }
}
