package fip.accounts.common;

import fip.utils.core.util.MathUtility;

/**
 * This is an abstract account check strategy which is based on comparing an
 * {@link IAccount}'s {@link IAccount#getAccountValueInMarginCurrency()} with
 * its current value for {@link IAccount#getMargin()} .
 * 
 * It defines three different levels which are multiplied with the
 * {@link IAccount#getMargin()} of a given {@link IAccount} and compared with
 * its {@link IAccount#getAccountValueInMarginCurrency()}:
 * <ol>
 * <li>{@link #getTradingLevel(IAccount)}: if the account value exceeds the
 * current margin multiplied with the returned value then the account is
 * allowed to trade.</li>
 * <li>{@link #getMarginCallLevel(IAccount)}: if the account value is not
 * above the current margin multiplied with the returned value then the
 * account is considered to be on margin call.</li>
 * <li>{@link #getLiquidationCallLevel(IAccount)}: if the account value is not
 * above the current margin multiplied with the returned value then the
 * account is considered to be in liquidation.</li>
 * </ol>
 * <p>
 * It usually makes sense that the value returned by
 * {@link #getTradingLevel(IAccount)} is higher than the value returned by
 * {@link #getMarginCallLevel(IAccount)} and that the value returned by
 * {@link #getMarginCallLevel(IAccount)} is higher than the value returned
 * by {@link #getLiquidationCallLevel(IAccount)}.
 * </p>
 */
public abstract class AbstractMarginCheckByLevelStrategy implements
		IMarginCheckStrategy {

	private static final long serialVersionUID = -6397912291349760845L;

	/**
	 * Creates a new {@link AbstractMarginCheckByLevelStrategy}.
	 * 
	 */
	protected AbstractMarginCheckByLevelStrategy() {
		super();
	}

	/**
	 * Returns the multiplier of the margin at or below which the account is
	 * liquidated.
	 */
	public abstract double getLiquidationCallLevel(IAccount account);

	/**
	 * Returns the multiplier of the margin at or below which the account is
	 * on margin call.
	 */
	public abstract double getMarginCallLevel(IAccount account);

	/**
	 * Returns the multiplier of the margin above which the account may trade.
	 */
	public abstract double getTradingLevel(IAccount account);

	/**
	 * This method computes the {@link AccountStatus} for given
	 * {@link IAccount}.
	 * <p>
	 * This methods logic as follows:
	 * 
	 * <ol>
	 * <li>if {@link #getAccountCheckType(IAccount)} does not return
	 * {@link AccountCheckType#BASE} the status
	 * {@link AccountStatus#TRADING} is returned.</li>
	 * <li>Check if {@link IAccount#getAccountValueInMarginCurrency()} is
	 * greater than {@link IAccount#getMargin()} *
	 * {@link #getTradingLevel(IAccount)}, or if both the account value and
	 * the trading margin are zero. If so {@link AccountStatus#TRADING} is
	 * returned.</li>
	 * <li>Check if the account value is greater than
	 * {@link IAccount#getMargin()} * {@link #getMarginCallLevel(IAccount)}.
	 * If so {@link AccountStatus#HOLDING} is returned.</li>
	 * <li>Check if the account value is greater than
	 * {@link IAccount#getMargin()} *
	 * {@link #getLiquidationCallLevel(IAccount)}. If so
	 * {@link AccountStatus#MARGIN_CALL} is returned.</li>
	 * <li>Otherwise {@link AccountStatus#LIQUIDATION} is returned.</li>
	 * </ol>
	 * </p>
	 */
	@Override
	public AccountStatus computeStatus(final IAccount account) {
		// Any check type other than BASE skips the level comparison entirely, so such accounts
		// always report TRADING.
		if (this.getAccountCheckType(account) != AccountCheckType.BASE) {
			return AccountStatus.TRADING;
		} else {
			final double margin = account.getMargin();
			double accountValue = account.getAccountValueInMarginCurrency();
			// The trading threshold is the margin scaled by the trading level. For example, a
			// margin of 1000 with a level of 1.5 gives a threshold of 1500, and an account value
			// of 1500.01 is then TRADING.
			double tradingMargin = getTradingLevel(account) * margin;
			// an account without margin and without value may still trade
			if ((accountValue > tradingMargin)
					|| (MathUtility.isEqualZero(tradingMargin) && (MathUtility
							.isEqualFloatZero(accountValue)))) {
				// The zero case is needed because an empty account with no margin would otherwise
				// fail the strict ">" test, since 0 > 0 is false. It would then fall through to
				// LIQUIDATION.
				return AccountStatus.TRADING;
			}
			else if (accountValue > (margin * getMarginCallLevel(account))) {
				return AccountStatus.HOLDING;
			} else if (accountValue > (margin * getLiquidationCallLevel(account))) {
				return AccountStatus.MARGIN_CALL;
			} else {
				return AccountStatus.LIQUIDATION;
			}
		}

	}

	/**
	 * This method represents the free margin of given {@link IAccount}.
	 * 
	 * The following calculation is used:
	 * 
	 * <pre>
	 * freeMargin  = {@link IAccount#getAccountValueInMarginCurrency()}-{@link IAccount#getMargin()}*getCurrentMarginMultiplier()
	 * </pre>
	 * 
	 */
	@Override
	public double getFreeMarginMeasure(final IAccount account) {
		// This can be negative when the account value is below the reserved measure. Because it
		// calls getMarginMeasure, it computes the status once more.
		return account.getAccountValueInMarginCurrency()
				- getMarginMeasure(account, account.getMargin());
	}

	/**
	 * Returns the given margin multiplied with the multiplier belonging to
	 * the account's current status.
	 */
	@Override
	public double getMarginMeasure(final IAccount account, final double margin) {
		return getCurrentMarginMultiplier(account) * margin;
	}

	/**
	 * Trading is allowed in every status unless the check type is
	 * {@link AccountCheckType#BASE}, in which case only
	 * {@link AccountStatus#TRADING} allows trading.
	 */
	@Override
	public boolean canTradeInStatus(final IAccount account,
			final AccountStatus accountStatus) {
		// This matches computeStatus, where non-BASE accounts are always TRADING.
		return (this.getAccountCheckType(account) != AccountCheckType.BASE) ? true
				: (accountStatus == AccountStatus.TRADING);
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getTradingMarginExcessDeficitInMarginCurrency(IAccount)
	 */
	@Override
	public double getTradingMarginExcessDeficitInMarginCurrency(
			final IAccount account) {
		// A positive result is an excess over the trading threshold and a negative result is a
		// deficit. Unlike the free margin, the result is rounded.
		return round(
				account,
				account.getAccountValueInMarginCurrency()
						- (account.getMargin() * getTradingLevel(account)));
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getTradingMarginExcessDeficitInDepositCurrency(IAccount)
	 */
	@Override
	public double getTradingMarginExcessDeficitInDepositCurrency(
			final IAccount account) {
		// Value and margin are both taken in deposit currency so they can be compared. Rounding
		// still uses the margin currency ID, even though the amount is in deposit currency.
		return round(
				account,
				account.getAccountValueInDepositCurrency()
						- (account.getMarginInDepositCurrency() * getTradingLevel(account)));
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getMaintenanceMarginExcessDeficitInMarginCurrency(IAccount)
	 */
	@Override
	public double getMaintenanceMarginExcessDeficitInMarginCurrency(
			final IAccount account) {
		return round(
				account,
				account.getAccountValueInMarginCurrency()
						- (account.getMargin() * getMarginCallLevel(account)));
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getMaintenanceMarginExcessDeficitInDepositCurrency(IAccount)
	 */
	@Override
	public double getMaintenanceMarginExcessDeficitInDepositCurrency(
			final IAccount account) {
		return round(
				account,
				account.getAccountValueInDepositCurrency()
						- (account.getMarginInDepositCurrency() * getMarginCallLevel(account)));
	}

	/**
	 * All excess/deficit results go through this rounding, which is keyed by the account's margin
	 * currency ID.
	 */
	private double round(final IAccount account, final double value) {
		return MathUtility.legacyRounding(value, account.getMarginCurrencyID());
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getLiquidationMarginExcessDeficitInMarginCurrency(IAccount)
	 */
	@Override
	public double getLiquidationMarginExcessDeficitInMarginCurrency(
			final IAccount account) {
		return round(
				account,
				account.getAccountValueInMarginCurrency()
						- (account.getMargin() * getLiquidationCallLevel(account)));
	}

	/**
	 * @see fip.accounts.common.IMarginCheckStrategy#getLiquidationMarginExcessDeficitInDepositCurrency(IAccount)
	 */
	@Override
	public double getLiquidationMarginExcessDeficitInDepositCurrency(
			final IAccount account) {
		// The liquidation threshold is the margin in deposit currency scaled by the liquidation
		// level. For example, a margin of 200 with a level of 0.5 gives a threshold of 100.
		double liquidationValue = (account.getMarginInDepositCurrency() * getLiquidationCallLevel(account));
		return round(account,
				account.getAccountValueInDepositCurrency() - liquidationValue);
	}

	/**
	 * Returns the current margin multiplier in respect to the
	 * {@link AccountStatus} determined by {@link #computeStatus(IAccount)}.
	 * <p>
	 * The following mapping is used:
	 * <ul>
	 * <li>{@link AccountStatus#TRADING} --> {@link #getTradingLevel(IAccount)}</li>
	 * <li>{@link AccountStatus#HOLDING} --> {@link #getMarginCallLevel(IAccount)}
	 * </li>
	 * <li>{@link AccountStatus#MARGIN_CALL} -->
	 * {@link #getLiquidationCallLevel(IAccount)}</li>
	 * <li>{@link AccountStatus#LIQUIDATION} --> 0</li>
	 * </ul>
	 * </p>
	 * <p>
	 * Thus this method calls {@link #computeStatus(IAccount)} for the given
	 * account again.
	 * </p>
	 * 
	 * @return a double.
	 */
	private double getCurrentMarginMultiplier(final IAccount account) {
		// The status is recomputed on every call, so the multiplier follows the account's current
		// values. A TRADING account uses the trading level, and each lower status uses the next
		// lower level. For example, HOLDING uses the margin call level.
		switch (this.computeStatus(account)) {
		case TRADING:
			return this.getTradingLevel(account);
		case HOLDING:
			return this.getMarginCallLevel(account);
		case MARGIN_CALL:
			return getLiquidationCallLevel(account);
		case LIQUIDATION:
			// In liquidation no margin is reserved, so the free margin measure equals the whole
			// account value in margin currency.
			return 0;
		// Every status from computeStatus is handled above, so this is reached only if
		// AccountStatus gains a value the switch does not cover.
		default:
			throw new IllegalArgumentException(
					"Unknown account status for account:" + account);
		}
	}

}
