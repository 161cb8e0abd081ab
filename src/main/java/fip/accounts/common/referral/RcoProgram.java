/*
 * A commission-based referral program. It forwards id, type, description and time window to the
 * wrapped base program and adds a map from referral tier to commission.
 */
package fip.accounts.common.referral;

import java.time.ZonedDateTime;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class RcoProgram implements ReferralProgram {
    private static final long serialVersionUID = -1416583553455538188L;

    public RcoProgram(BaseReferralProgram baseProgram, Map<Integer, ReferralCommission> commissionsByTier) {
        this.baseProgram = Objects.requireNonNull(baseProgram, "baseProgram can't be null");
        // The map is stored as passed, and getCommissionsByTier returns that same object.
        this.commissionsByTier = Objects.requireNonNull(commissionsByTier, "commissions can't be null");
    }

    @Override
    public long getId() {
        return baseProgram.getId();
    }

    @Override
    public ProgramType getType() {
        // The type comes from the base program and is not forced to COMMISSION_BASED.
        return baseProgram.getType();
    }

    @Override
    @Nullable
    public String getDescription() {
        return baseProgram.getDescription();
    }

    @Override
    public ZonedDateTime getStartTime() {
        return baseProgram.getStartTime();
    }

    @Override
    public ZonedDateTime getEndTime() {
        return baseProgram.getEndTime();
    }

    public Map<Integer, ReferralCommission> getCommissionsByTier() {
        return commissionsByTier;
    }

    public int getConfiguredTiers() {
        // Returns the highest tier key, not the number of tiers. For example, keys {1, 2, 5} give
        // 5, and an empty map gives 0.
        return commissionsByTier.keySet().stream().max(Comparator.naturalOrder()).orElse(0);
    }

    @Override
    public String toString() {
        return "RcoProgram{" +
                "id=" + baseProgram.getId() +
                ", type=" + baseProgram.getType() +
                ", description='" + baseProgram.getDescription() + '\'' +
                ", startTime=" + baseProgram.getStartTime() +
                ", endTime=" + baseProgram.getEndTime() +
                ", commissionsByTier=" + commissionsByTier +
                '}';
    }

    private final BaseReferralProgram baseProgram;
    private final Map<Integer, ReferralCommission> commissionsByTier;
}
