/*
 * An account row holding its id, an ib id and name, plus holder id, holder name, server and
 * external account id, which may each be null. Unlike the other data classes here, the constructor
 * performs no null checks. Even ibName, which has no @Nullable mark, can therefore be stored as
 * null.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;

import javax.annotation.Nullable;

public class Account implements Serializable {
  
  private static final long serialVersionUID = 1L;
  private final long accountId;
  private final long ibId;
  private final String ibName;
  /**
   * Boxed Long, so a missing holder is null rather than a numeric placeholder.
   */
  @Nullable
  private final Long holderId;
  @Nullable
  private final String holderName;
  @Nullable
  private final String server;
  @Nullable
  private final String extAccountId;
  
  public Account(long accountId, long ibId, String ibName, @Nullable Long holderId, @Nullable String holderName,
      @Nullable String server, @Nullable String extAccountId) {
    this.accountId = accountId;
    this.ibId = ibId;
    this.ibName = ibName;
    this.holderId = holderId;
    this.holderName = holderName;
    this.server = server;
    this.extAccountId = extAccountId;
  }
  
  public long getAccountId() {
    return accountId;
  }
  
  public long getIbId() {
    return ibId;
  }
  
  public String getIbName() {
    return ibName;
  }
  
  @Nullable
  public Long getHolderId() {
    return holderId;
  }
  
  @Nullable
  public String getHolderName() {
    return holderName;
  }
  
  @Nullable
  public String getServer() {
    return server;
  }
  
  @Nullable
  public String getExtAccountId() {
    return extAccountId;
  }
}
