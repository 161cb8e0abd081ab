/*
 * Records one attach or detach event between an investor account and a master account: both ids,
 * the investor name, the master's MT login and name, the date and comments. Every string and the
 * date are required, and Objects.requireNonNull throws a NullPointerException with a "can't be
 * null" message. The two account ids are primitives and unchecked.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Pamm2AttachDetachInfo implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long investorAccountId;
  private final String investorName;
  
  /**
   * The master appears by numeric id, MT login and name, and the constructor does not check that
   * these agree.
   */
  private final long masterAccountId;
  private final String masterMtLogin;
  private final String masterName;
  
  /**
   * Stored and returned as the same Date object.
   */
  private final Date operationDate;
  
  /**
   * Required, so a caller with nothing to say must still pass a non-null value such as an empty
   * string.
   */
  private final String comments;
  
  public Pamm2AttachDetachInfo(long investorAccountId, String investorName, long masterAccountId, String masterMtLogin,
      String masterName, Date operationDate, String comments) {
    this.investorAccountId = investorAccountId;
    this.investorName = Objects.requireNonNull(investorName, "investorName can't be null");
    
    this.masterAccountId = masterAccountId;
    this.masterMtLogin = Objects.requireNonNull(masterMtLogin, "masterMtLogin can't be null");
    this.masterName = Objects.requireNonNull(masterName, "masterName can't be null");
    
    this.operationDate = Objects.requireNonNull(operationDate, "operationDate can't be null");
    
    this.comments = Objects.requireNonNull(comments, "comments can't be null");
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
  
  public String getComments() {
    return comments;
  }
}
