/*
 * Bundles what is loaded for one user: a session, a WtUser, the user's WebTraderAccount
 * collection, a set of deposit currency codes and an optional markup set id. All values except the
 * markup set id are required, and each null check throws a NullPointerException with a readable
 * message. The collection and set are kept as the very references passed in.
 */
package com.calravik.report.data.nukk;

import static java.util.Objects.requireNonNull;

import com.calravik.report.data.wt.WtUser;

import fip.accounts.common.WebTraderAccount;
import fip.customers.common.Session;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

public class NUserData implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final Session session;
  private final WtUser user;
  
  /**
   * Java serialization of an instance needs the concrete collection and its elements to be
   * serializable; otherwise writing throws NotSerializableException.
   */
  private final Collection<WebTraderAccount> accounts;
  private final Set<String> depositCurrencies;
  
  /**
   * Boxed so that absence is null rather than a sentinel such as 0; unboxing the getter's result
   * into a long without a null check throws NullPointerException.
   */
  @Nullable
  private final Long markupSetId;
  
  public NUserData(Session session, WtUser user, Collection<WebTraderAccount> accounts, Set<String> depositCurrencies,
      @Nullable Long markupSetId) {
    this.session = requireNonNull(session, "Session can't be null.");
    this.user = requireNonNull(user, "User can't be null.");
    this.accounts = requireNonNull(accounts, "Accounts can't be null.");
    this.depositCurrencies = requireNonNull(depositCurrencies, "Deposit currencies can't be null.");
    this.markupSetId = markupSetId;
  }
  
  public Session getSession() {
    return session;
  }
  
  public WtUser getUser() {
    return user;
  }
  
  public Collection<WebTraderAccount> getAccounts() {
    return accounts;
  }
  
  public Set<String> getDepositCurrencies() {
    return depositCurrencies;
  }
  
  @Nullable
  public Long getMarkupSetId() {
    return markupSetId;
  }
}
