/*
 * Statistics for one commission-based referral program: its referrals and referral operations,
 * plus the referrals grouped by tier. The grouping is built once in the constructor from the
 * referrals collection.
 */
package fip.accounts.common.referral;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class RcoReferralStats implements ReferralStats {

    private static final long serialVersionUID = 3669892770329902553L;

    public RcoReferralStats(long programId,
                            Collection<Referral> referrals,
                            Collection<ReferralOperation> operations) {
        this.programId = programId;
        this.referrals = Objects.requireNonNull(referrals, "referrals can't be null");
        this.operations = Objects.requireNonNull(operations, "operations can't be null");
        // The grouping is computed only here, so changes made later to the referrals collection
        // are not reflected in it. Tiers with no referrals have no key.
        referralsByTierMap = referrals.stream()
                .collect(Collectors.groupingBy(Referral::getTier));
    }

    @Override
    public long getProgramId() {
        return programId;
    }

    @Override
    public ProgramType getProgramType() {
        // The type is fixed for this class and does not depend on the program id.
        return ProgramType.COMMISSION_BASED;
    }

    @Override
    public Collection<Referral> getReferrals() {
        return referrals;
    }

    @Override
    public Collection<ReferralOperation> getReferralOperations() {
        return operations;
    }

    public Map<Integer, List<Referral>> getReferralsByTierMap() {
        return referralsByTierMap;
    }

    @Override
    public String toString() {
        // toString prints the tier grouping instead of the flat referrals collection.
        return "RcoReferralStats{" +
                "programId=" + programId +
                ", programType=" + ProgramType.COMMISSION_BASED +
                ", referralsByTierMap=" + referralsByTierMap +
                ", referralOperations=" + operations +
                '}';
    }

    private final long programId;
    private final Collection<Referral> referrals;
    private final Collection<ReferralOperation> operations;
    private final Map<Integer, List<Referral>> referralsByTierMap;
}
