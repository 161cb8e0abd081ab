/*
 * Holds status totals with no account id (cod, upl, used margin, rebates, deposits and
 * withdrawals) plus two optional margin figures, as an immutable serializable value.
 */
package fip.reports.common.bp;

import java.io.Serializable;

import javax.annotation.Nullable;

public class AccountsStatusSummary implements Serializable {
   private static final long serialVersionUID = 4L;

   private final double cod;
   private final double upl;
   private final double usedMargin;
   private final double monthRebates;
   private final double yearRebates;
   private final double totalDeposits;
   private final double totalWithdrawals;
   @Nullable
   private final Double freeMargin;
   @Nullable
   private final Double liquidationMargin;

   /**
    * The seven primitive amounts come first and can never be null; only the two trailing boxed
    * values may be absent.
    */
   public AccountsStatusSummary(double cod, double upl, double usedMargin, double monthRebates, double yearRebates,
       double totalDeposits, double totalWithdrawals, @Nullable Double freeMargin, @Nullable Double liquidationMargin) {
      this.cod = cod;
      this.upl = upl;
      this.usedMargin = usedMargin;
      this.monthRebates = monthRebates;
      this.yearRebates = yearRebates;
      this.totalDeposits = totalDeposits;
      this.totalWithdrawals = totalWithdrawals;
      this.freeMargin = freeMargin;
      this.liquidationMargin = liquidationMargin;
   }

   public double getCod() {
      return cod;
   }

   public double getUpl() {
      return upl;
   }

   public double getUsedMargin() {
      return usedMargin;
   }

   public double getMonthRebates() {
      return monthRebates;
   }

   public double getYearRebates() {
      return yearRebates;
   }

   public double getTotalDeposits() {
      return totalDeposits;
   }

   public double getTotalWithdrawals() {
      return totalWithdrawals;
   }

   /**
    * Returns the stored reference unchanged; assigning a null result to a double throws
    * NullPointerException.
    */
   @Nullable
   public Double getFreeMargin() {
      return freeMargin;
   }

   @Nullable
   public Double getLiquidationMargin() {
      return liquidationMargin;
   }
}
