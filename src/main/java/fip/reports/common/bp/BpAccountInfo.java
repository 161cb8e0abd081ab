/*
 * Describes one account's setup as an immutable serializable value: owner ids, deposit currency, a
 * position mode flag, ctId, rt contact details, a reportable flag, an optional external id and a
 * creationDate long. The constructor requires depositCurrency and rtName. It lets the three
 * contact strings and externalAccountId be null. toString renders most of the fields for logs and
 * debugging.
 */
package fip.reports.common.bp;

import java.io.Serializable;
import java.util.Objects;
import java.util.StringJoiner;

import javax.annotation.Nullable;

public class BpAccountInfo implements Serializable {
   private static final long serialVersionUID = 2L;
   private final long accountId;
   private final long ibId;

   private final String depositCurrency;
   /**
    * A plain flag; nothing in this class behaves differently based on it.
    */
   private final boolean positionMode;
   private final long ctId;

   private final long rtId;
   private final String rtName;
   @Nullable
   private final String rtEmail;
   @Nullable
   private final String rtHomePhone;
   @Nullable
   private final String rtMobilePhone;

   private final boolean reportable;
   @Nullable
   private final String externalAccountId;
   /**
    * Kept as a raw long whose unit and epoch this class does not interpret; toString leaves it
    * out.
    */
   private final long creationDate;

   public BpAccountInfo(long accountId, long ibId, String depositCurrency, boolean positionMode, long ctId, long rtId,
       String rtName, @Nullable String rtEmail, @Nullable String rtHomePhone, @Nullable String rtMobilePhone,
       boolean reportable, @Nullable String externalAccountId, long creationDate) {
      this.accountId = accountId;
      this.ibId = ibId;
      // Objects.requireNonNull throws NullPointerException with the field name as its message.
      this.depositCurrency = Objects.requireNonNull(depositCurrency, "depositCurrency");
      this.positionMode = positionMode;
      this.ctId = ctId;
      this.rtId = rtId;
      this.rtName = Objects.requireNonNull(rtName, "rtName");
      this.rtEmail = rtEmail;
      this.rtHomePhone = rtHomePhone;
      this.rtMobilePhone = rtMobilePhone;
      this.reportable = reportable;
      this.externalAccountId = externalAccountId;
      this.creationDate = creationDate;
   }

   public long getAccountId() {
      return accountId;
   }

   public long getIbId() {
      return ibId;
   }

   public String getDepositCurrency() {
      return depositCurrency;
   }

   public boolean isPositionMode() {
      return positionMode;
   }

   public long getCtId() {
      return ctId;
   }

   public long getRtId() {
      return rtId;
   }

   public String getRtName() {
      return rtName;
   }

   @Nullable
   public String getRtEmail() {
      return rtEmail;
   }

   @Nullable
   public String getRtHomePhone() {
      return rtHomePhone;
   }

   @Nullable
   public String getRtMobilePhone() {
      return rtMobilePhone;
   }

   public boolean isReportable() {
      return reportable;
   }

   @Nullable
   public String getExternalAccountId() {
      return externalAccountId;
   }

   public long getCreationDate() {
      return creationDate;
   }

   @Override
   public String toString() {
      // Null fields print as the text null. depositCurrency and externalAccountId are wrapped in
      // single quotes, so a null external id shows as 'null' and looks like a string value. The
      // output also includes the rt contact strings.
      return new StringJoiner(", ", BpAccountInfo.class.getSimpleName() + "[", "]")
          .add("accountId=" + accountId)
          .add("ibId=" + ibId)
          .add("depositCurrency='" + depositCurrency + "'")
          .add("positionMode=" + positionMode)
          .add("ctId=" + ctId)
          .add("rtId=" + rtId)
          .add("rtName=" + rtName)
          .add("rtEmail=" + rtEmail)
          .add("rtHomePhone=" + rtHomePhone)
          .add("rtMobilePhone=" + rtMobilePhone)
          .add("reportable=" + reportable)
          .add("externalAccountId='" + externalAccountId + "'")
          .toString();
   }
}
