/*
 * Holds a snapshot of one account's status figures as an immutable serializable value. The figures
 * cover profits, cod, upl, margin levels and values, rebates, deposit and withdrawal totals, daily
 * charges, and equity and free margin with their percentages. All twenty fields are set in the
 * constructor and read through one getter each. Nothing is derived or checked here, so every level
 * and percentage is exactly what the caller computed.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class AccountStatus implements Serializable {
   /**
    * Serialization stream version; update it when the serialized field set changes.
    */
   private static final long serialVersionUID = 4L;
   private final long accountId;
   private final double profitsToDate;
   private final double cod;
   private final double upl;
   private final double usedMargin;
   /**
    * Each level is stored apart from its matching value below, for example marginCallLevel and
    * marginCallValue; this class does not relate one to the other.
    */
   private final double tradingLevel;
   private final double marginCallLevel;
   private final double liquidationLevel;
   private final double marginCallValue;
   private final double liquidationMarginValue;
   private final double monthRebates;
   private final double yearRebates;

   private final double totalDeposits;
   private final double totalWithdrawals;
   private final double totalDailyCommission;
   private final double totalDailyMarkup;
   private final double equity;
   /**
    * Stored without scaling, so whether it holds a fraction or a percent number is decided by
    * whoever builds the object.
    */
   private final double equityBalancePercent;
   private final double freeMargin;
   private final double freeMarginEquityPercent;

   /**
    * Nineteen doubles follow accountId, and call sites show no names, so a swapped pair compiles
    * and silently stores wrong figures; keep arguments in exactly this order.
    */
   public AccountStatus(long accountId, double profitsToDate, double cod, double upl, double usedMargin,
       double tradingLevel, double marginCallLevel, double liquidationLevel, double marginCallValue,
       double liquidationMarginValue, double monthRebates, double yearRebates, double totalDeposits,
       double totalWithdrawals, double totalDailyCommission, double totalDailyMarkup, double equity,
       double equityBalancePercent, double freeMargin, double freeMarginEquityPercent) {
      this.accountId = accountId;
      this.profitsToDate = profitsToDate;
      this.cod = cod;
      this.upl = upl;
      this.usedMargin = usedMargin;
      this.tradingLevel = tradingLevel;
      this.marginCallLevel = marginCallLevel;
      this.liquidationLevel = liquidationLevel;
      this.marginCallValue = marginCallValue;
      this.liquidationMarginValue = liquidationMarginValue;
      this.monthRebates = monthRebates;
      this.yearRebates = yearRebates;
      this.totalDeposits = totalDeposits;
      this.totalWithdrawals = totalWithdrawals;
      this.totalDailyCommission = totalDailyCommission;
      this.totalDailyMarkup = totalDailyMarkup;
      this.equity = equity;
      this.equityBalancePercent = equityBalancePercent;
      this.freeMargin = freeMargin;
      this.freeMarginEquityPercent = freeMarginEquityPercent;
   }

   public long getAccountId() {
      return accountId;
   }

   public double getProfitsToDate() {
      return profitsToDate;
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

   public double getTradingLevel() {
      return tradingLevel;
   }

   public double getMarginCallLevel() {
      return marginCallLevel;
   }

   public double getLiquidationLevel() {
      return liquidationLevel;
   }

   public double getMarginCallValue() {
      return marginCallValue;
   }

   public double getLiquidationMarginValue() {
      return liquidationMarginValue;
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

   public double getTotalDailyCommission() {
      return totalDailyCommission;
   }

   public double getTotalDailyMarkup() {
      return totalDailyMarkup;
   }

   public double getEquity() {
      return equity;
   }

   public double getEquityBalancePercent() {
      return equityBalancePercent;
   }

   public double getFreeMargin() {
      return freeMargin;
   }

   public double getFreeMarginEquityPercent() {
      return freeMarginEquityPercent;
   }
}
