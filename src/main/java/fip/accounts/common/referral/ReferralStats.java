package fip.accounts.common.referral;

import java.io.Serializable;
import java.util.Collection;

/**
 * Implementations are Serializable, so the referral and operation collections they hold must be
 * serializable too or writing the stats fails.
 */
public interface ReferralStats extends Serializable
{
    /**
     * Returns affiliate program id.
     */
    long getProgramId();

    /**
     * Returns affiliate program type.
     */
    ProgramType getProgramType();

    /**
     * Return affiliate account list.
     */
    Collection<Referral> getReferrals();

    /**
     * Returns collection of affiliate operations.
     */
    Collection<ReferralOperation> getReferralOperations();

    /**
     * Creates referral stats according to program type.
     *
     * @param programId  referral program id
     * @param type       {@link ProgramType}
     * @param referrals  referred accounts (can't be null)
     * @param operations referral operations executed by referred accounts (can't be null)
     * @return referral stats
     * @throws NullPointerException - accounts, operations are null
     */
    static ReferralStats buildStats(long programId,
                                    ProgramType type,
                                    Collection<Referral> referrals,
                                    Collection<ReferralOperation> operations)
    {
        // A null type makes this switch throw NullPointerException before any case is tried, not
        // the IllegalArgumentException below.
        switch (type)
        {
            case ONE_TIME_FEE_BASED:
                return new RofReferralStats(programId, referrals, operations);
            case COMMISSION_BASED:
                return new RcoReferralStats(programId, referrals, operations);
            case REFERRAL_FOR_REBATE:
                return new RfrReferralStats(programId, referrals, operations);
            // Reached only if ProgramType gains a constant with no case here; every new program
            // type needs its own stats class added to this switch.
            default:
                throw new IllegalArgumentException("Can't construct ReferralStats. "
                        + "Unknown Program type: " + type);
        }
    }
}
