package fip.ordprocessing.common;

import fip.utils.core.util.MathUtility;

/**
 * Utility class for Mt4 Shift applying/revert operations
 */
public final class Mt4ShiftUtils {
    private Mt4ShiftUtils() {
    }

    /**
     * Apply Mt4 shift  or return initial {@code rate} in case {@code shift} == 0
     *
     * @param isBuy        {@code true} if apply operation for Buy side, {@code false} otherwise
     * @param rate         rate value
     * @param shift        Mt4 shift value
     * @param mtPipPrice   pip price for currently processed instrument
     * @return             rate if {@code shift} == 0, shifted rate rounded to the scale of {@code mtPipPrice} otherwise
     */
    public static double applyShift(boolean isBuy, double rate, int shift, double mtPipPrice) {
        // A zero shift returns the rate unrounded, unlike the shifted path.
        if (shift == 0) {
            return rate;
        }

        int precision = (int) Math.abs(MathUtility.getScale(mtPipPrice));


        if (isBuy) {
            // Buy gets the larger half of an odd shift and sell the smaller, so together they add
            // up to the whole shift.
            rate += MathUtility.divideBy2AndRoundUp(shift) * mtPipPrice;
        } else {
            rate -= MathUtility.divideBy2AndRoundDown(shift) * mtPipPrice;
        }

        // Rounding to the pip scale removes floating-point drift from the multiplication.
        rate = MathUtility.roundDouble(rate, precision);

        if (rate < 0) {
            throw new IllegalStateException(String.format("Can't applyShift(%s, %s, %s, %s) ", isBuy, rate, shift, mtPipPrice));
        }
        return rate;
    }

    /**
     * Revert Mt4 shift value for given {@code rate}
     *
     * @param isBuy        {@code true} if revert operation for Buy side, {@code false} otherwise
     * @param rate         rate value
     * @param shift        Mt4 shift value
     * @param mtPipPrice   pip price for currently processed instrument
     * @return             <tt>rate</tt> if <tt>shift == 0</tt>, rate with the shift reverted and rounded to the scale of {@code mtPipPrice} otherwise
     */
    public static double revertShift(boolean isBuy, double rate, int shift, double mtPipPrice) {
        if (shift == 0) {
            return rate;
        }

        int precision = (int) Math.abs(MathUtility.getScale(mtPipPrice));

        if (isBuy) {
            // Inverse of applyShift: the same halves are taken with opposite signs so a round trip
            // gives back the original rate.
            rate -= MathUtility.divideBy2AndRoundUp(shift) * mtPipPrice;
        } else {
            rate += MathUtility.divideBy2AndRoundDown(shift) * mtPipPrice;
        }

        rate = MathUtility.roundDouble(rate, precision);

        if (rate < 0) {
            throw new IllegalStateException(String.format("Can't revertShift(%s, %s, %s, %s) ", isBuy, rate, shift, mtPipPrice));
        }
        return rate;
    }
}
