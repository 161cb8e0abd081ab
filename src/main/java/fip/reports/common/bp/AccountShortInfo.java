/*
 * Carries an account id, its ibId, an optional rtName and a deposit currency as an immutable
 * serializable value.
 */
package fip.reports.common.bp;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class AccountShortInfo implements Serializable {
   private static final long serialVersionUID = 4L;
   private final long accountId;
   private final long ibId;
   @Nullable
   private final String rtName;
   private final String depositCurrency;

   public AccountShortInfo(long accountId, long ibId, @Nullable String rtName, String depositCurrency) {
      this.accountId = accountId;
      this.ibId = ibId;
      this.rtName = rtName;
      // Only depositCurrency is required; a null here throws NullPointerException from
      // Objects.requireNonNull, while a null rtName is kept and returned as it is.
      this.depositCurrency = Objects.requireNonNull(depositCurrency, "depositCurrency");
   }

   public long getAccountId() {
      return accountId;
   }

   public long getIbId() {
      return ibId;
   }

   @Nullable
   public String getRtName() {
      return rtName;
   }

   public String getDepositCurrency() {
      return depositCurrency;
   }
}
