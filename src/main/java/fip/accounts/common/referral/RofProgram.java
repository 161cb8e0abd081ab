/*
 * One-time-fee referral program: a BaseReferralProgram supplies id, type, description and time
 * window, and this class adds four optional terms, a minimal deposit amount, a bonus, a required
 * trading volume and a time to earn. The base program must be non-null, while each term may be
 * null, which stays distinct from zero because boxed types are used. Getters return the fields
 * unchanged, and toString joins base and term values.
 */
package fip.accounts.common.referral;

import java.time.ZonedDateTime;
import java.util.Objects;

import javax.annotation.Nullable;

public class RofProgram implements ReferralProgram
{
    private static final long serialVersionUID = 455613352017987820L;

    private final BaseReferralProgram baseProgram;

    /**
     * Boxed Double so a missing value is null rather than 0.0; callers must check for null before
     * unboxing, or a NullPointerException follows.
     */
    @Nullable
    private final Double minimalDepositAmount;
    @Nullable
    private final Double bonus;
    @Nullable
    private final Double requiredTradingVolume;
    @Nullable
    private final Integer timeToEarn;

    public RofProgram(final BaseReferralProgram baseProgram,
                      @Nullable final Double minimalDepositAmount,
                      @Nullable final Double bonus,
                      @Nullable final Double requiredTradingVolume,
                      @Nullable final Integer timeToEarn)
    {
        // Fails fast on a null base program because every forwarding getter and toString
        // dereference it.
        this.baseProgram = Objects.requireNonNull(baseProgram, "baseProgram can't be null");
        this.minimalDepositAmount = minimalDepositAmount;
        this.bonus = bonus;
        this.requiredTradingVolume = requiredTradingVolume;
        this.timeToEarn = timeToEarn;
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

    @Nullable
    public Double getMinimalDepositAmount()
    {
        return minimalDepositAmount;
    }

    @Nullable
    public Double getBonus()
    {
        return bonus;
    }

    @Nullable
    public Double getRequiredTradingVolume()
    {
        return requiredTradingVolume;
    }

    @Nullable
    public Integer getTimeToEarn()
    {
        return timeToEarn;
    }

    @Override
    public String toString()
    {
        // Null terms appear as null in this text.
        return "RofProgram{" +
                "id=" + baseProgram.getId() +
                ", type=" + baseProgram.getType() +
                ", description='" + baseProgram.getDescription() + '\'' +
                ", startTime=" + baseProgram.getStartTime() +
                ", endTime=" + baseProgram.getEndTime() +
                ", minimalDepositAmount=" + minimalDepositAmount +
                ", bonus=" + bonus +
                ", requiredTradingVolume=" + requiredTradingVolume +
                ", timeToEarn=" + timeToEarn +
                '}';
    }
}
