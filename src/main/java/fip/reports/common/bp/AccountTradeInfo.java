/*
 * Pairs an account id with its cod, upl and volume in an immutable serializable value; the
 * constructor stores the four values without checks.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class AccountTradeInfo implements Serializable {
   private static final long serialVersionUID = 4L;
   private final long accountId;
   private final double cod;
   private final double upl;
   private final double volume;

   public AccountTradeInfo(long accountId, double cod, double upl, double volume) {
      this.accountId = accountId;
      this.cod = cod;
      this.upl = upl;
      this.volume = volume;
   }

   public long getAccountId() {
      return accountId;
   }

   public double getCod() {
      return cod;
   }

   public double getUpl() {
      return upl;
   }

   public double getVolume() {
      return volume;
   }
}
