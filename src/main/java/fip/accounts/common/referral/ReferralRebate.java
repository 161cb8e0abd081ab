/*
 * Value holder for one rebate rule of a referral program: program id, referral tier, rebate
 * amount, and the schedule and commission types. The constructor sets all five values once without
 * validating them, and they are read back only through getters and toString.
 */
package fip.accounts.common.referral;

import java.io.Serializable;

/**
 * Immutable object.
 */
public class ReferralRebate implements Serializable
{
    private static final long serialVersionUID = -6023218813949781586L;

    private final long programId;
    /**
     * Referral tier this rebate applies to; RfrProgram holds rebates in a map keyed by tier
     * number, and that key is supplied separately from this field.
     */
    private final int refTier;
    private final double rebateAmount;
    private final RebateScheduleType scheduleType;
    private final RebateCommissionType commissionType;

    /**
     * Takes every argument as given; null enum values are accepted and show as null in toString.
     */
    public ReferralRebate(final long programId, final int refTier, final double rebateAmount,
                          final RebateScheduleType scheduleType, final RebateCommissionType commissionType)
    {
        this.programId = programId;
        this.refTier = refTier;
        this.rebateAmount = rebateAmount;
        this.scheduleType = scheduleType;
        this.commissionType = commissionType;
    }

    public long getProgramId()
    {
        return programId;
    }

    public int getRefTier()
    {
        return refTier;
    }

    public double getRebateAmount()
    {
        return rebateAmount;
    }

    public RebateScheduleType getScheduleType()
    {
        return scheduleType;
    }

    public RebateCommissionType getCommissionType()
    {
        return commissionType;
    }

    @Override
    public String toString()
    {
        return "ReferralRebate{" +
                "programId=" + programId +
                ", refTier=" + refTier +
                ", rebateAmount=" + rebateAmount +
                ", commissionType=" + commissionType +
                ", scheduleType=" + scheduleType +
                '}';
    }
}
