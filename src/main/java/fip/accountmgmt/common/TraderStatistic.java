/*
 * Statistics for one social leader: a SocialLeader, a return-on-investment value and an immutable
 * map from account id to AccountStatistic. The superclass reads that map's values through
 * getStatistics. The nested Builder collects AccountStatistic builders per account id in insertion
 * order. build() then builds each one, keys it by the built statistic's account id, and wraps the
 * leader fields into a new SocialLeader.
 */
package fip.accountmgmt.common;

import com.google.common.collect.ImmutableMap;

import fip.fxtrader.common.social.SocialLeader;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.util.Objects.requireNonNull;

public class TraderStatistic extends AbstractTradesStatistic {
    private static final long serialVersionUID = 4L;

    private final long rtId;
    private final double roi;
    private final ImmutableMap<Long, AccountStatistic> statistics;
    private final SocialLeader leader;

    public TraderStatistic(SocialLeader leader, double roi, Map<Long, AccountStatistic> statistics) {
        super();
        this.roi = requireNonNull(roi, "roi should not be null here");
        requireNonNull(leader, "leader should not be null here");
        // rtId is read from the leader only after the null check above, so a null leader fails
        // with that message rather than at this call.
        this.rtId = leader.getRtId();
        requireNonNull(statistics, "statistics should not be null here");
        // ImmutableMap.copyOf snapshots the caller's map, so later changes to it do not reach this
        // object. It throws on null keys or values.
        this.statistics = ImmutableMap.copyOf(statistics);
        this.leader = leader;
    }

    @Override
    protected Collection<? extends TradesStatistic> getStatistics() {
        return statistics.values();
    }

    public ImmutableMap<Long, AccountStatistic> getAccountStatistics() {
        return statistics;
    }

    @Override
    public double getRoi() {
        return roi;
    }

    public long getRtId() {
        return rtId;
    }

    public SocialLeader getLeader() {
        return leader;
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps accounts in first-insertion order, and the ImmutableMap built from
         * it preserves that order.
         */
        private final Map<Long, AccountStatistic.Builder> builders = new LinkedHashMap<>();
        private final double roi;
        private final long rtId;
        private final long accountId;
        private final String name;
        private final String email;
        private final boolean positionMode;
        private final boolean active;

        public Builder(final String name,
                       final long rtId,
                       final long accountId,
                       final double roi,
                       final String email,
                       final boolean positionMode,
                       final boolean active) {
            this.roi = roi;
            this.rtId = rtId;
            this.accountId = accountId;
            this.name = name;
            this.email = email;
            this.positionMode = positionMode;
            this.active = active;
        }

        public Builder add(AccountStatistic.Builder builder) {
            // A builder for an account id already present replaces the earlier one but keeps its
            // original position.
            this.builders.put(builder.getAccountId(), builder);
            return this;
        }

        public AccountStatistic.Builder getOrCreate(long accountId) {
            // For example, calling getOrCreate(7) twice returns the same builder, so data for
            // account 7 accumulates in one entry.
            if (!this.builders.containsKey(accountId)) {
                this.builders.put(accountId, new AccountStatistic.Builder(accountId));
            }
            return this.builders.get(accountId);
        }

        public TraderStatistic build() {
            final ImmutableMap.Builder<Long, AccountStatistic> statistics = ImmutableMap.builder();
            for (AccountStatistic.Builder builder : this.builders.values()) {
                final AccountStatistic statistic = builder.build();
                // If two builders produce the same account id, ImmutableMap.Builder.build() throws
                // IllegalArgumentException for the duplicate key.
                statistics.put(statistic.getAccountId(), statistic);
            }
            return new TraderStatistic(new SocialLeader(this.rtId,
                    this.accountId,
                    this.name,
                    this.email,
                    this.positionMode,
                    this.active),
                    this.roi,
                    statistics.build());
        }
    }
}
