/*
 * Statistics for a one-time-fee-based program: program id, referred accounts and the operations
 * they executed, built by ReferralStats.buildStats for ONE_TIME_FEE_BASED. It has the same shape
 * as the rebate variant and differs only in the program type it reports, which is a constant
 * rather than a field.
 */
package fip.accounts.common.referral;

import java.util.Collection;
import java.util.Objects;

public class RofReferralStats implements ReferralStats
{
    private static final long serialVersionUID = 3520268406063769421L;

    private final long programId;
    private final Collection<Referral> referrals;
    private final Collection<ReferralOperation> operations;

    public RofReferralStats(final long programId,
                            final Collection<Referral> referrals,
                            final Collection<ReferralOperation> operations)
    {
        this.programId = programId;
        // Null collections fail here with NullPointerException, matching the contract of
        // buildStats; the references are stored directly.
        this.referrals = Objects.requireNonNull(referrals, "referrals can't be null");
        this.operations = Objects.requireNonNull(operations, "operations can't be null");
    }

    @Override
    public long getProgramId()
    {
        return programId;
    }

    @Override
    public ProgramType getProgramType()
    {
        return ProgramType.ONE_TIME_FEE_BASED;
    }

    @Override
    public Collection<Referral> getReferrals()
    {
        return referrals;
    }

    @Override
    public Collection<ReferralOperation> getReferralOperations()
    {
        // Returns the stored collection itself, so later changes by whoever passed it in are
        // visible here.
        return operations;
    }

    @Override
    public String toString()
    {
        return "RfoReferralStats{programId=" + programId +
                ", programType=" + ProgramType.ONE_TIME_FEE_BASED +
                ", referrals =" + referrals +
                ", operations =" + operations +
                '}';
    }
}
