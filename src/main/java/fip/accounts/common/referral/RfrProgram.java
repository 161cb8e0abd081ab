/*
 * Referral-for-rebate program that wraps a BaseReferralProgram and adds a map of rebates keyed by
 * tier number. Id, type, description, start time and end time are forwarded to the wrapped
 * program, so both parts are fixed by the constructor and read back unchanged.
 */
package fip.accounts.common.referral;

import java.time.ZonedDateTime;
import java.util.Map;

import javax.annotation.Nullable;

public class RfrProgram implements ReferralProgram
{
    private static final long serialVersionUID = -2189888058746998788L;

    private final BaseReferralProgram baseProgram;

    /**
     * Map of tier number and {@link ReferralRebate} income from referred accounts operations.
     */
    private final Map<Integer, ReferralRebate> rebatesByTier;

    /**
     * Keeps both references as passed, without null checks; a null baseProgram makes each
     * forwarding getter and toString throw NullPointerException.
     */
    public RfrProgram(final BaseReferralProgram baseProgram, final Map<Integer, ReferralRebate> rebatesByTier)
    {
        this.baseProgram = baseProgram;
        this.rebatesByTier = rebatesByTier;
    }

    public Map<Integer, ReferralRebate> getRebatesByTier()
    {
        // Returns the stored map itself, so callers share the same instance the constructor
        // received.
        return rebatesByTier;
    }

    //override all methods from ReferralProgram, delegate to BaseReferralProgram

    @Override
    public long getId()
    {
        return baseProgram.getId();
    }

    @Override
    public ProgramType getType()
    {
        return baseProgram.getType();
    }

    @Override
    @Nullable
    public String getDescription()
    {
        return baseProgram.getDescription();
    }

    @Override
    public ZonedDateTime getStartTime()
    {
        return baseProgram.getStartTime();
    }

    @Override
    public ZonedDateTime getEndTime()
    {
        return baseProgram.getEndTime();
    }

    @Override
    public String toString()
    {
        return "RfrProgram{" +
                "id=" + baseProgram.getId() +
                ", type=" + baseProgram.getType() +
                ", description='" + baseProgram.getDescription() + '\'' +
                ", startTime=" + baseProgram.getStartTime() +
                ", endTime=" + baseProgram.getEndTime() +
                ", rebatesByTier=" + rebatesByTier +
                '}';
    }
}
