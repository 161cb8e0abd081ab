/*
 * Bundles what is known about an account's referral setup: an optional token and onboarding link,
 * the programs it can join, and its statistics keyed by program id.
 */
package fip.accounts.common.referral;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class ReferralInfo implements Serializable {
    private static final long serialVersionUID = 2084370305725862023L;

    public ReferralInfo(@Nullable String token,
                        @Nullable String onBoardingLink,
                        List<ReferralProgram> availablePrograms,
                        Map<Long, ReferralStats> referralStatsMap) {
        // Token and link may both be null, and toString then prints 'null' in quotes.
        this.token = token;
        this.onBoardingLink = onBoardingLink;
        // The list and the map are required but kept as passed. The getters return these same
        // objects, so changes made to them elsewhere show through here.
        this.availablePrograms = Objects.requireNonNull(availablePrograms, "availablePrograms can't be null");
        this.referralStatsByProgramIdMap = Objects.requireNonNull(referralStatsMap, "referralStatsByProgramIdMap can't be null");
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @Nullable
    public String getOnBoardingLink() {
        return onBoardingLink;
    }

    public List<ReferralProgram> getAvailablePrograms() {
        return availablePrograms;
    }

    public Map<Long, ReferralStats> getReferralStatsByProgramIdMap() {
        return referralStatsByProgramIdMap;
    }

    @Override
    public String toString() {
        return "ReferralInfo{" +
                "token='" + token + '\'' +
                ", onBoardingLink='" + onBoardingLink + '\'' +
                ", availablePrograms=" + availablePrograms +
                ", referralStatsByProgramIdMap=" + referralStatsByProgramIdMap +
                '}';
    }

    @Nullable
    private final String token;

    @Nullable
    private final String onBoardingLink;

    private final List<ReferralProgram> availablePrograms;

    private final Map<Long, ReferralStats> referralStatsByProgramIdMap;
}
