/*
 * Decides an account's trading status by comparing its account value in margin currency against
 * two fixed thresholds, and reports how far the account is above or below each threshold. The
 * constructor requires marginCallValue >= liquidationCallValue >= 0 and a non-null check type, and
 * instances never change afterwards. Values are checked only when the check type is BASE.
 * Deposit-currency results convert the threshold with the ratio of the account's COD in deposit
 * currency to its COD in margin currency. Every excess or deficit result goes through
 * legacyRounding.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

public class MarginCheckByValueStrategy implements IMarginCheckStrategy {

    private static final long serialVersionUID = -7814709162538015408L;

    public MarginCheckByValueStrategy(double marginCallValue, double liquidationCallValue, AccountCheckType accountCheckType) {
        Preconditions.checkArgument(marginCallValue >= 0, "marginCallValue(%s) should not be negative", marginCallValue);
        Preconditions.checkArgument(liquidationCallValue >= 0, "liquidationCallValue(%s) should not be negative",
            liquidationCallValue);
        // This ordering is what makes computeStatus produce three bands. For example, with margin
        // call 1000 and liquidation 500, values above 1000 trade, values in (500, 1000] get a
        // margin call, and values up to 500 are liquidated.
        Preconditions.checkArgument(marginCallValue >= liquidationCallValue,
            "marginCallValue(%s) should be greater or equal liquidationCallValue(%s)",
            marginCallValue, liquidationCallValue);
        this.accountCheckType = Preconditions.checkNotNull(accountCheckType, "accountCheckType can not be null here");
        this.liquidationCallValue = liquidationCallValue;
        this.marginCallValue = marginCallValue;
    }

    @Override
    public AccountStatus computeStatus(IAccount account) {
        // For any check type other than BASE the thresholds are ignored and the account always
        // reports TRADING.
        if (getAccountCheckType(account) != AccountCheckType.BASE) {
            return AccountStatus.TRADING;
        }

        final double accountValue = account.getAccountValueInMarginCurrency();
        // Comparisons are strict, so a value exactly on a threshold falls into the worse status.
        // With thresholds 1000/500: 1000 gives MARGIN_CALL and 500 gives LIQUIDATION.
        if (accountValue > marginCallValue) {
            return AccountStatus.TRADING;
        }
        if (accountValue > liquidationCallValue) {
            return AccountStatus.MARGIN_CALL;
        }
        return AccountStatus.LIQUIDATION;
    }

    @Override
    public MarginCheckByValueStrategy withAccountCheckType(AccountCheckType accountCheckType, IAccount account) {
        // The account argument is not used. The thresholds are copied into a new instance and the
        // constructor checks run again.
        return new MarginCheckByValueStrategy(marginCallValue, liquidationCallValue, accountCheckType);
    }

    @Override
    public AccountCheckType getAccountCheckType(IAccount account) {
        // The account argument is ignored and the type fixed at construction is returned.
        return accountCheckType;
    }

    @Override
    public double getFreeMarginMeasure(IAccount account) {
        // Free margin is measured against the liquidation threshold, not the margin call
        // threshold, and unlike the excess/deficit methods it is not rounded.
        return account.getAccountValueInMarginCurrency() - liquidationCallValue;
    }

    @Override
    public double getMarginMeasure(IAccount account, double margin) {
        return 0;
    }

    @Override
    public boolean canTradeInStatus(IAccount account, AccountStatus status) {
        // Trading is refused in only one case: a BASE check with LIQUIDATION status.
        return !(getAccountCheckType(account) == AccountCheckType.BASE && status == AccountStatus.LIQUIDATION);
    }

    @Override
    public double getTradingMarginExcessDeficitInMarginCurrency(IAccount account) {
        // Trading and maintenance excess are both measured against marginCallValue. For example, a
        // value of 1200 with threshold 1000 gives 200, and a value of 900 gives -100.
        return round(account.getMarginCurrencyID(), account.getAccountValueInMarginCurrency() - marginCallValue);
    }

    @Override
    public double getTradingMarginExcessDeficitInDepositCurrency(IAccount account) {
        final String marginCurrencyID = account.getMarginCurrencyID();
        // When both currencies match, getCoeff is not called, so a zero COD in margin currency
        // cannot throw on this path.
        if (marginCurrencyID.equals(account.getDepositCurrencyID())) {
            return round(marginCurrencyID, account.getAccountValueInDepositCurrency() - marginCallValue);
        }
        // The threshold is converted into deposit currency before subtracting. For example, COD
        // 110 in deposit and 100 in margin gives a coefficient of 1.1, so a threshold of 1000
        // becomes 1100.
        return round(marginCurrencyID, account.getAccountValueInDepositCurrency() - marginCallValue * getCoeff(account));
    }

    private double round(final String marginCurrencyID, final double value) {
        // Callers pass the margin currency id here even for deposit-currency amounts.
        return MathUtility.legacyRounding(value, marginCurrencyID);

    }

    @Override
    public double getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount account) {
        return round(account.getMarginCurrencyID(), account.getAccountValueInMarginCurrency() - marginCallValue);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount account) {
        if (account.getMarginCurrencyID().equals(account.getDepositCurrencyID()))
            return round(account.getMarginCurrencyID(), account.getAccountValueInDepositCurrency() - marginCallValue);
        else
            return round(account.getMarginCurrencyID(), account.getAccountValueInDepositCurrency() - marginCallValue * getCoeff(account));
    }

    @Override
    public double getLiquidationMarginExcessDeficitInMarginCurrency(IAccount account) {
        // The liquidation variants mirror the trading ones but subtract liquidationCallValue.
        return round(account.getMarginCurrencyID(), account.getAccountValueInMarginCurrency() - liquidationCallValue);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInDepositCurrency(IAccount account) {
        if (account.getMarginCurrencyID().equals(account.getDepositCurrencyID()))
            return round(account.getMarginCurrencyID(), account.getAccountValueInDepositCurrency() - liquidationCallValue);
        else
            return round(account.getMarginCurrencyID(), account.getAccountValueInDepositCurrency() - liquidationCallValue * getCoeff(account));
    }

    private static double getCoeff(IAccount account) {
        // A zero COD in margin currency throws here instead of letting the double division yield
        // Infinity or NaN.
        if (MathUtility.isEqualZero(account.getCODInMarginCurrency())) {
            throw new IllegalArgumentException("Can not compute coefficient to convert form margin to deposit currency. Account=" + account);
        }
        return account.getCODInDepositCurrency() / account.getCODInMarginCurrency();
    }

    public double getLiquidationCallValue() {
        return liquidationCallValue;
    }

    public double getMarginCallValue() {
        return marginCallValue;
    }

    @Override
    public String toString() {
        return "MarginCheckByValueStrategy{" +
            "marginCallValue=" + marginCallValue +
            ", liquidationCallValue=" + liquidationCallValue +
            ", accountCheckType=" + accountCheckType +
            '}';
    }

    private final double marginCallValue;
    private final double liquidationCallValue;
    private final AccountCheckType accountCheckType;
}
