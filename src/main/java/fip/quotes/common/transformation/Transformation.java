/*
 * Holds one immutable bid/ask pricing rule for a dealing desk, currency pair and client tier, and
 * applies it to raw quotes. Instances come only from newOne or histOne, which check the type code
 * before calling the private constructor; histOne also admits the fixed-ask and fixed-bid codes.
 * getTransformedBidAsk picks a branch by type code, shifts and spreads the prices in units of
 * pipPrice, then rounds both sides to the digit count from roundPrecision. The is* predicates
 * compare the stored code with the constants and drive both the branch choice and the rounding
 * mode.
 */
package fip.quotes.common.transformation;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Objects;

public class Transformation implements Serializable, Cloneable {
    public static final String FIXED_ASK_TRANSFORMATION = "FXA";
    public static final String FIXED_BID_TRANSFORMATION = "FXB";
    public static final String FIXED_MID_TRANSFORMATION = "FXM";
    public static final String FIXED_ROUNDED_MID_TRANSFORMATION = "FXR";
    public static final String FLOAT_TRANSFORMATION = "FLT";
    public static final String FLOAT_MAXIMUM_TRANSFORMATION = "FLX";
    public static final String FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION = "FLR";
    public static final int MIN_SPREAD = 0;
    public static final int MAX_SPREAD = 99;
    /**
     * Added before Math.floor in the rounded-mid branch so that a spread or shift stored as, say,
     * 2.9999999 through float error floors to 3 rather than 2.
     */
    private static final double fraction = 0.000001d;
    private static final long serialVersionUID = -2784387432988399304L;

    private final long id;
    private final long dealingDeskId;
    private final long currencyPairId;
    private final long clientTierId;
    private final String transformationType;
    private final double bidShift;
    private final double askShift;
    private final double spread;
    private final double pipPrice;

    /**
     * Reachable only through newOne and histOne; it rejects a null type but does not check the
     * code itself, so the factories must do that.
     */
    private Transformation(long id, long dealingDeskId, long currencyPairId, long clientTierId, String transformationType,
                           double bidShift, double askShift, double spread, double pipPrice) {
        this.id = id;
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.clientTierId = clientTierId;
        this.transformationType = Objects.requireNonNull(transformationType, "transformationType");
        this.bidShift = bidShift;
        this.askShift = askShift;
        this.spread = spread;
        this.pipPrice = pipPrice;
    }

    public static Transformation newOne(long id, long dealingDeskId, long currencyPairId, long clientTierId, String transformationType,
                                        double bidShift, double askShift, double spread, double pipPrice) {
        Objects.requireNonNull(transformationType, "transformationType");
        // Accepts only the five codes listed in check, so fixed-ask and fixed-bid rules cannot be
        // created through this factory.
        Preconditions.checkArgument(check(transformationType), "wrong transformationType %s", transformationType);
        return new Transformation(id, dealingDeskId, currencyPairId, clientTierId, transformationType,
            bidShift, askShift, spread, pipPrice);
    }

    public static Transformation histOne(long id, long dealingDeskId, long currencyPairId, long clientTierId, String transformationType,
                                         double bidShift, double askShift, double spread, double pipPrice) {
        Objects.requireNonNull(transformationType, "transformationType");
        // Accepts FXA and FXB in addition to the check list, so those codes can be built through
        // this path.
        Preconditions.checkArgument(check(transformationType) || FIXED_ASK_TRANSFORMATION.equals(transformationType) || FIXED_BID_TRANSFORMATION.equals(transformationType), "wrong transformationType %s", transformationType);
        return new Transformation(id, dealingDeskId, currencyPairId, clientTierId, transformationType,
            bidShift, askShift, spread, pipPrice);
    }

    /**
     * A null code throws NullPointerException, because switching on a null String does; both
     * factories null-check before calling this.
     */
    public static boolean check(String transformationType) {
        switch (transformationType) {
            case FIXED_MID_TRANSFORMATION:
            case FIXED_ROUNDED_MID_TRANSFORMATION:
            case FLOAT_TRANSFORMATION:
            case FLOAT_MAXIMUM_TRANSFORMATION:
            case FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns a new two-element array with the bid at index 0 and the ask at index 1; shifts and
     * spreads are in pips and are multiplied by pipPrice before use.
     */
    public double[] getTransformedBidAsk(double bid, double ask) {
        double[] newBidAsk = new double[]{bid, ask};
        int precision = roundPrecision();

        // Fixed ask moves the ask by askShift, then places the bid exactly spread below it and
        // ignores the raw bid; ask 1.2000, askShift 2, spread 3 and pipPrice 0.0001 give ask
        // 1.2002 and bid 1.1999.
        if (isFixedAskTransformation()) {
            newBidAsk[1] += getAskShift() * pipPrice;
            newBidAsk[0] = newBidAsk[1] - getSpread() * pipPrice;
        } else if (isFixedBidTransformation()) {
            newBidAsk[0] += getBidShift() * pipPrice;
            newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;
        } else if (isFixedMiddleTransformation()) {
            double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
            double halfSpread = getSpread() * pipPrice / 2;
            double lead = getBidShift() * pipPrice;
            newBidAsk[0] = middle - halfSpread + lead;
            newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;
        } else if (isFixedRoundedMiddleTransformation()) {
            double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
            // Unlike fixed mid, the midpoint is first rounded to the pip scale, and spread and
            // shift are cut to whole pips, so only whole-pip amounts are applied around a
            // pip-aligned midpoint.
            middle = round(middle, precision);
            double spreadFloor = Math.floor(getSpread() + fraction);
            double bidShiftFloor = Math.floor(getBidShift() + fraction);
            double halfSpread = spreadFloor * pipPrice / 2;
            double lead = bidShiftFloor * pipPrice;
            newBidAsk[0] = middle - halfSpread + lead;
            newBidAsk[1] = newBidAsk[0] + spreadFloor * pipPrice;
        } else if (isFloatTransformation()) {
            // A crossed raw quote is rebuilt from its midpoint, so the shifts apply to a
            // consistent centre rather than to inverted sides.
            if (newBidAsk[0] > newBidAsk[1]) {
                double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                newBidAsk[0] = middle + getBidShift() * pipPrice;
                newBidAsk[1] = middle + getAskShift() * pipPrice;
            } else {
                newBidAsk[0] += getBidShift() * pipPrice;
                newBidAsk[1] += getAskShift() * pipPrice;
            }
            // Here spread is a minimum: a narrower result is re-centred on its midpoint and
            // widened to exactly spread pips.
            if (newBidAsk[1] - newBidAsk[0] < getSpread() * pipPrice) {
                double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                double halfSpread = getSpread() * pipPrice / 2;
                newBidAsk[0] = middle - halfSpread;
                newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;
            }
        } else if (isFloatMaximumTransformation() || isFloatRoundedMaximumTransformation()) {
            if (newBidAsk[0] > newBidAsk[1]) {
                double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                newBidAsk[0] = middle + getBidShift() * pipPrice;
                newBidAsk[1] = middle + getAskShift() * pipPrice;
            } else {
                newBidAsk[0] += getBidShift() * pipPrice;
                newBidAsk[1] += getAskShift() * pipPrice;
            }
            // Here spread is a maximum: a wider result is shrunk symmetrically around its
            // midpoint.
            if (newBidAsk[1] - newBidAsk[0] > getSpread() * pipPrice) {
                double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                double halfSpread = getSpread() * pipPrice / 2;
                newBidAsk[0] = middle - halfSpread;
                newBidAsk[1] = middle + halfSpread;
            }
            // The shifts can still leave the bid above the ask; such a quote collapses to zero
            // width at its midpoint.
            if (newBidAsk[0] > newBidAsk[1]) {
                double middle = (newBidAsk[0] + newBidAsk[1]) / 2;
                newBidAsk[0] = middle;
                newBidAsk[1] = middle;
            }
        } else {
            // With assertions disabled, an unrecognised code falls through and the inputs are only
            // rounded.
            assert false : "Unknown transformation type: " + getTransformationType();
        }

        // The rounded maximum type sends the bid through roundDoubleDown and the ask through
        // roundDoubleUp; every other type rounds both sides with round.
        if (isFloatRoundedMaximumTransformation()) {
            newBidAsk[0] = MathUtility.roundDoubleDown(newBidAsk[0], precision);
            newBidAsk[1] = MathUtility.roundDoubleUp(newBidAsk[1], precision);
        } else {
            newBidAsk[0] = round(newBidAsk[0], precision);
            newBidAsk[1] = round(newBidAsk[1], precision);
        }

        return newBidAsk;
    }

    /**
     * Rounds the magnitude to precision digits with Math.round after adding 1/power to the scaled
     * value, then restores the sign, so negative values mirror positive ones; with precision 2,
     * 1.234 becomes 123.4 + 0.01, which rounds to 123 and gives 1.23.
     */
    private double round(double value, int precision) {
        double power = MathUtility.pow(10, precision);
        double result;
        if (value >= 0) {
            result = Math.round(value * power + 1 / power) / power;
        } else {
            result = -Math.round(-value * power + 1 / power) / power;
        }
        return result;
    }

    /**
     * Uses the absolute scale of pipPrice from MathUtility.getScale; the two rounded types stop at
     * that many digits and the others keep one more, so a scale of 4 gives 4 or 5.
     */
    public int roundPrecision() {
        if (isFixedRoundedMiddleTransformation() || isFloatRoundedMaximumTransformation()) {
            return (int) Math.abs(MathUtility.getScale(pipPrice));
        } else {
            return (int) Math.abs(MathUtility.getScale(pipPrice)) + 1;
        }
    }

    public long getId() {
        return id;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public String getTransformationType() {
        return transformationType;
    }

    public double getPipPrice() {
        return pipPrice;
    }

    public boolean isFloatRoundedMaximumTransformation() {
        return FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedAskTransformation() {
        return FIXED_ASK_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedBidTransformation() {
        return FIXED_BID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedMiddleTransformation() {
        return FIXED_MID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedRoundedMiddleTransformation() {
        return FIXED_ROUNDED_MID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFloatTransformation() {
        return FLOAT_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFloatMaximumTransformation() {
        return FLOAT_MAXIMUM_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedTransformation() {
        return !FLOAT_TRANSFORMATION.equals(transformationType);
    }

    public double getBidShift() {
        return bidShift;
    }

    public double getAskShift() {
        return askShift;
    }

    public double getSpread() {
        return spread;
    }

    @Override
    public String toString() {
        return "Transformation: id=" + id + ", dealingDeskId=" + dealingDeskId + ", currencyPairId="
                + currencyPairId + ", clientTierId=" + clientTierId
                + ", pipPrice=" + pipPrice
                + ", transformationType=" + transformationType + ", bidShift=" + bidShift
                + ", askShift=" + askShift + ", spread=" + spread;
    }
}
