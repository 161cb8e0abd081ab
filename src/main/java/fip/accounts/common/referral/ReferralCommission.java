/*
 * One commission rate for one tier of a referral program. The rate is always expressed as a
 * percent, and the percent is stored as a non-negative number.
 */
package fip.accounts.common.referral;

import fip.base.common.cp.CommissionType;

import java.io.Serializable;

public class ReferralCommission implements Serializable {
    private static final long serialVersionUID = 1537011038437891281L;
    /**
     * This type is static, so every commission shares the same type and getType is also static.
     */
    private static final CommissionType type = CommissionType.PERCENT;

    public ReferralCommission(long programId, int refTier, double percent) {
        this.programId = programId;
        this.refTier = refTier;
        // The sign is dropped, so -2.5 is stored as 2.5.
        this.percent = Math.abs(percent);
    }

    public static CommissionType getType() {
        return type;
    }

    public long getProgramId() {
        return programId;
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
                "programId=" + programId +
                ", refTier=" + refTier +
                ", percent=" + percent + " %" +
                '}';
    }

    private final long programId;
    private final int refTier;
    private final double percent;
}
