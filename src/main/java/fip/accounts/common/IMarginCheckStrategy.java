package fip.accounts.common;

import java.io.Serializable;

/**
 * Rule that rates an {@link IAccount}'s margin: its {@link AccountStatus}, whether it may trade and
 * how far its value is above or below the trading, maintenance (margin call) and liquidation
 * thresholds. Positive excess/deficit figures are an excess, negative ones a deficit.
 */
public interface IMarginCheckStrategy extends Serializable {

    /**
     * Computes the current status of the given account.
     */
    AccountStatus computeStatus(IAccount account);

    /**
     * Returns a strategy like this one that uses the given check type.
     */
    IMarginCheckStrategy withAccountCheckType(AccountCheckType accountCheckType, IAccount account);

    AccountCheckType getAccountCheckType(IAccount account);

    /**
     * Returns the part of the account value in margin currency that is not reserved as margin.
     */
    double getFreeMarginMeasure(IAccount account);

    /**
     * Returns the amount the given margin reserves for the account in its current state.
     */
    double getMarginMeasure(IAccount account, double margin);

    /**
     * Tells whether the account may trade in the given status.
     */
    boolean canTradeInStatus(IAccount account, AccountStatus accountStatus);

    double getTradingMarginExcessDeficitInMarginCurrency(IAccount account);

    double getTradingMarginExcessDeficitInDepositCurrency(IAccount account);

    double getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount account);

    double getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount account);

    double getLiquidationMarginExcessDeficitInMarginCurrency(IAccount account);

    double getLiquidationMarginExcessDeficitInDepositCurrency(IAccount account);
}
