/*
 * Holds one account's figures for a month as an immutable, serializable value: identity fields,
 * status strings, current amounts, margin figures and this-month totals. All of them are fixed at
 * construction and read back through one getter each. The constructor rejects null for ibName,
 * mtShortName, rmGroup, marginStatus and tradingMode, and only externalAccountId may be null.
 * Numbers are stored exactly as given, with no range or sign checks.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class AccountMonthSummary implements Serializable {
   /**
    * Serialization stream version; keep it in step with the field set, or previously serialized
    * instances may fail to read back.
    */
   private static final long serialVersionUID = 1L;

   private final long ibId;
   private final String ibName;
   private final long mtId;
   private final String mtShortName;
   private final long accountId;
   private final String rmGroup;
   /**
    * The only nullable field, so callers of getExternalAccountId must handle null.
    */
   @Nullable
   private final String externalAccountId;

   private final String marginStatus;
   private final String tradingMode;
   private final double cod;
   private final double openPositionAmount;
   private final double upl;

   private final double tradingMargin;
   private final double tradingMarginEd;
   private final double maintenanceMarginEd;
   private final double liquidationMarginEd;

   private final double rplThisMonth;
   private final double commissionsThisMonth;
   private final double rolloverThisMonth;

   /**
    * Ten doubles run in a row from cod to rolloverThisMonth, and three Strings sit together from
    * externalAccountId to tradingMode. Swapping two of them still compiles but stores wrong
    * values, so call sites must keep this exact order.
    */
   public AccountMonthSummary(long ibId, String ibName, long mtId, String mtShortName, long accountId,
       String rmGroup, @Nullable String externalAccountId, String marginStatus, String tradingMode, double cod,
       double openPositionAmount, double upl, double tradingMargin, double tradingMarginEd,
       double maintenanceMarginEd, double liquidationMarginEd, double rplThisMonth, double commissionsThisMonth,
       double rolloverThisMonth) {
      this.ibId = ibId;
      // Guava's checkNotNull throws NullPointerException with the given text as its message, so a
      // failed construction names the null argument.
      this.ibName = Preconditions.checkNotNull(ibName, "ibName");
      this.mtId = mtId;
      this.mtShortName = Preconditions.checkNotNull(mtShortName, "mtShortName");
      this.accountId = accountId;
      this.rmGroup = Preconditions.checkNotNull(rmGroup, "rmGroup");
      // Stored without a check, unlike the other String fields.
      this.externalAccountId = externalAccountId;
      this.marginStatus = Preconditions.checkNotNull(marginStatus, "marginStatus");
      this.tradingMode = Preconditions.checkNotNull(tradingMode, "tradingMode");
      // Doubles are not validated: NaN, infinities and negative values pass through unchanged.
      this.cod = cod;
      this.openPositionAmount = openPositionAmount;
      this.upl = upl;
      this.tradingMargin = tradingMargin;
      this.tradingMarginEd = tradingMarginEd;
      this.maintenanceMarginEd = maintenanceMarginEd;
      this.liquidationMarginEd = liquidationMarginEd;
      this.rplThisMonth = rplThisMonth;
      this.commissionsThisMonth = commissionsThisMonth;
      this.rolloverThisMonth = rolloverThisMonth;
   }

   public long getIbId() {
      return ibId;
   }

   public String getIbName() {
      return ibName;
   }

   public long getMtId() {
      return mtId;
   }

   public String getMtShortName() {
      return mtShortName;
   }

   public long getAccountId() {
      return accountId;
   }

   public String getRmGroup() {
      return rmGroup;
   }

   @Nullable
   public String getExternalAccountId() {
      return externalAccountId;
   }

   public String getMarginStatus() {
      return marginStatus;
   }

   public String getTradingMode() {
      return tradingMode;
   }

   public double getCod() {
      return cod;
   }

   public double getOpenPositionAmount() {
      return openPositionAmount;
   }

   public double getUpl() {
      return upl;
   }

   public double getTradingMargin() {
      return tradingMargin;
   }

   public double getTradingMarginEd() {
      return tradingMarginEd;
   }

   public double getMaintenanceMarginEd() {
      return maintenanceMarginEd;
   }

   public double getLiquidationMarginEd() {
      return liquidationMarginEd;
   }

   public double getRplThisMonth() {
      return rplThisMonth;
   }

   public double getCommissionsThisMonth() {
      return commissionsThisMonth;
   }

   public double getRolloverThisMonth() {
      return rolloverThisMonth;
   }
}
