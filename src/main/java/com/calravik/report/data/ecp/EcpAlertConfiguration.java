/*
 * Holds the email alert settings for one account: recipients and sender addresses, a scheduling
 * cron string, and a subject and template for each of two alert variants suffixed 24h and 48h. All
 * fields are final and set once in the constructor. The constructor rejects null for every string
 * except the copy recipient, throwing a NullPointerException whose message is the argument name.
 * Getters return the stored values unchanged.
 */
package com.calravik.report.data.ecp;

import static com.google.common.base.Preconditions.checkNotNull;

import java.io.Serializable;

import javax.annotation.Nullable;

public class EcpAlertConfiguration implements Serializable {
  
  /**
   * Fixed version id; changing it makes instances serialized under the old id fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  private final long ecpAccountId;
  
  private final String emailTo;
  /**
   * emailCc is the only field that may be null, so callers of getEmailCc must handle that case.
   */
  @Nullable
  private final String emailCc;
  private final String emailFrom;
  private final String emailReplyTo;
  
  /**
   * Only a null check is applied, so text that is not a valid cron expression is accepted here.
   */
  private final String schedulingCron;
  
  /**
   * Subjects and templates are checked only for null, so an empty string passes.
   */
  private final String subject24h;
  private final String subject48h;
  
  private final String template24h;
  private final String template48h;
  
  public EcpAlertConfiguration(long ecpAccountId, String emailTo, @Nullable String emailCc, String emailFrom,
      String emailReplyTo, String schedulingCron, String subject24h,
      String subject48h, String template24h, String template48h) {
    this.ecpAccountId = ecpAccountId;
    this.emailTo = checkNotNull(emailTo, "emailTo");
    this.emailCc = emailCc;
    this.emailFrom = checkNotNull(emailFrom, "emailFrom");
    this.emailReplyTo = checkNotNull(emailReplyTo, "emailReplyTo");
    
    this.schedulingCron = checkNotNull(schedulingCron, "schedulingCron");
    
    this.subject24h = checkNotNull(subject24h, "subject24h");
    this.subject48h = checkNotNull(subject48h, "subject48h");
    
    this.template24h = checkNotNull(template24h, "template24h");
    this.template48h = checkNotNull(template48h, "template48h");
  }
  
  public long getEcpAccountId() {
    return ecpAccountId;
  }
  
  public String getEmailTo() {
    return emailTo;
  }
  
  @Nullable
  public String getEmailCc() {
    return emailCc;
  }
  
  public String getEmailFrom() {
    return emailFrom;
  }
  
  public String getEmailReplyTo() {
    return emailReplyTo;
  }
  
  public String getSchedulingCron() {
    return schedulingCron;
  }
  
  public String getSubject24h() {
    return subject24h;
  }
  
  public String getSubject48h() {
    return subject48h;
  }
  
  public String getTemplate24h() {
    return template24h;
  }
  
  public String getTemplate48h() {
    return template48h;
  }
}
