/*
 * Statistics for a referral-for-rebate program: a program id plus the referred accounts and the
 * operations they executed, built by ReferralStats.buildStats for the REFERRAL_FOR_REBATE type.
 * The program type is fixed by the class rather than stored, and both collections are kept as
 * given.
 */
package fip.accounts.common.referral;

import java.util.Collection;
import java.util.Objects;

public class RfrReferralStats implements ReferralStats
{
    private static final long serialVersionUID = 5567191728851342811L;

    private final long programId;
    private final Collection<Referral> referrals;
    private final Collection<ReferralOperation> operations;

    public RfrReferralStats(final long programId,
                            final Collection<Referral> referrals,
                            final Collection<ReferralOperation> operations)
    {
        this.programId = programId;
        // Rejects null collections here, which is the NullPointerException that buildStats
        // documents; empty collections are accepted.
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
        // Constant, so it always matches the buildStats case that creates this class.
        return ProgramType.REFERRAL_FOR_REBATE;
    }

    @Override
    public Collection<Referral> getReferrals()
    {
        return referrals;
    }

    @Override
    public Collection<ReferralOperation> getReferralOperations()
    {
        return operations;
    }

    @Override
    public String toString()
    {
        return "RfoReferralStats{programId=" + programId +
                ", programType=" + ProgramType.REFERRAL_FOR_REBATE +
                ", referrals =" + referrals +
                ", operations =" + operations +
                '}';
    }
}
