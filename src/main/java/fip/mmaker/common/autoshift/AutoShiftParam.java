/*
 * Auto-shift settings for one market maker and currency pair: an enabled flag, thresholds X and Y,
 * a pips amount and, for server-side instances only, the amount currently shifted. Both
 * constructors enforce Y >= X. The constructor that is chosen fixes isServerSideParams, and that
 * flag decides whether getAutoShiftPipsShifted returns a value or throws. Only the two ids are
 * final, but the class defines no setters.
 */
package fip.mmaker.common.autoshift;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

public class AutoShiftParam implements Serializable {

	private static final long serialVersionUID = -9135942135683895425L;

	private final long marketMakerId;

	private final long currencyPairId;

	private boolean isAutoShiftEnabled;

	private long autoShiftThresholdX;
	private long autoShiftThresholdY;

	private double autoShiftPips;

	private double autoShiftPipsShifted;

	private boolean isServerSideParams = false;

	// Server-side parameters, including the currently shifted pips value.
	public AutoShiftParam(long marketMakerId, long currencyPairId, boolean autoShiftEnabled, long autoShiftThresholdX, long autoShiftThresholdY, double autoShiftPips, double autoShiftPipsShifted) {
		// Throws IllegalArgumentException when Y is below X; equal values pass. For example, X=5
		// and Y=5 is accepted, while X=6 and Y=5 is rejected with "Y=5,X=6" in the message.
		Preconditions.checkArgument(autoShiftThresholdY >= autoShiftThresholdX, "Y shoud be greater or equal than X." +
				" (Space should not be less than outcome)," + "Y=%s,X=%s", autoShiftThresholdY, autoShiftThresholdX);

		this.marketMakerId = marketMakerId;
		this.currencyPairId = currencyPairId;
		this.isAutoShiftEnabled = autoShiftEnabled;
		this.autoShiftThresholdX = autoShiftThresholdX;
		this.autoShiftThresholdY = autoShiftThresholdY;
		this.autoShiftPips = autoShiftPips;
		this.autoShiftPipsShifted = autoShiftPipsShifted;
		// Marks this instance as carrying a shifted value, which unlocks getAutoShiftPipsShifted.
		this.isServerSideParams = true;
	}

	// Parameters without the shifted pips value; getAutoShiftPipsShifted() is not supported for them.
	public AutoShiftParam(long marketMakerId, long currencyPairId, boolean autoShiftEnabled, long autoShiftThresholdX, long autoShiftThresholdY, double autoShiftPips) {
		Preconditions.checkArgument(autoShiftThresholdY >= autoShiftThresholdX, "Y shoud be greater or equal than X." +
				" (Space should not be less than outcome)." + "Y=%s,X=%s", autoShiftThresholdY, autoShiftThresholdX);

		this.marketMakerId = marketMakerId;
		this.currencyPairId = currencyPairId;
		this.isAutoShiftEnabled = autoShiftEnabled;
		this.autoShiftThresholdX = autoShiftThresholdX;
		this.autoShiftThresholdY = autoShiftThresholdY;
		this.autoShiftPips = autoShiftPips;
		// autoShiftPipsShifted is left at its default of 0.0 here.
		this.isServerSideParams = false;
	}

	/**
	 * Returns the shifted amount only for instances built with the seven-argument constructor; any
	 * other instance gets UnsupportedOperationException.
	 */
	public double getAutoShiftPipsShifted() {
		if (isServerSideParams) {
			return autoShiftPipsShifted;
		} else {
			throw new UnsupportedOperationException("isServerSideParams was not set. Please see constructor documentation");
		}
	}

	public boolean isServerSideParams() {
		return isServerSideParams;
	}

	public long getMarketMakerId() {
		return marketMakerId;
	}

	public long getCurrencyPairId() {
		return currencyPairId;
	}

	public boolean isAutoShiftEnabled() {
		return isAutoShiftEnabled;
	}

	public long getAutoShiftThresholdX() {
		return autoShiftThresholdX;
	}

	public long getAutoShiftThresholdY() {
		return autoShiftThresholdY;
	}

	public double getAutoShiftPips() {
		return autoShiftPips;
	}

	/**
	 * Reads autoShiftPipsShifted directly without checking isServerSideParams. For an instance
	 * built without a shifted value it therefore tests the default 0.0 through
	 * MathUtility.isEqualFloatZero.
	 */
	public boolean isResetNecessary() {
		return !MathUtility.isEqualFloatZero(autoShiftPipsShifted);
	}

	@Override
	public String toString() {
		// Prints autoShiftPipsShifted even for instances that are not server-side, where it shows
		// the default 0.0.
		return "AutoShiftParam{" +
				"marketMakerId = " + marketMakerId +
				", currencyPairId = " + currencyPairId +
				", isAutoShiftEnabled = " + isAutoShiftEnabled +
				", autoShiftThresholdX = " + autoShiftThresholdX +
				", autoShiftThresholdY = " + autoShiftThresholdY +
				", autoShiftPips = " + autoShiftPips +
				", autoShiftPipsShifted = " + autoShiftPipsShifted +
				", isServerSideParams = " + isServerSideParams +
				'}';
	}
}
