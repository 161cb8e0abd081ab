/*
 * Holds one referral commission entry for an introducing broker and a referral tier, always of the
 * PERCENT kind, with all values fixed at construction.
 */
package fip.base.common.cp;

import java.io.Serializable;

@Deprecated
public class ReferralCommission implements Serializable {
    private static final long serialVersionUID = 1537011038437891281L;
    private static final CommissionType type = CommissionType.PERCENT;

    private final long introducingBrokerId;
    private final int refTier;
    private final double percent;

    public ReferralCommission(long introducingBrokerId, int refTier, double percent) {
        this.introducingBrokerId = introducingBrokerId;
        this.refTier = refTier;
        // The absolute value is stored, so -2.5 and 2.5 both become 2.5.
        this.percent = Math.abs(percent);
    }

    /**
     * Static: the kind is the same for every entry and is not part of the serialized state.
     */
    public static CommissionType getType() {
        return type;
    }

    public long getIntroducingBrokerId() {
        return introducingBrokerId;
    }

    public int getRefTier() {
        return refTier;
    }

    public double getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        return "ReferralCommission{" +
                "introducingBrokerId=" + introducingBrokerId +
                ", refTier=" + refTier +
                ", percent=" + percent +
                " %" + '}';
    }
}
