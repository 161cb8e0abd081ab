/*
 * Holds only the account id of a trade statistic. The constructor is private, so a Builder created
 * with the id is the way to get an instance, and build() turns that id into the statistic.
 */
package fip.accountmgmt.common;

/**
 * Trade statistics of one account; made through its {@link Builder}.
 */
public class AccountStatistic extends TradesStatistic {
    private static final long serialVersionUID = 1L;

    private final long accountId;

    private AccountStatistic(final long accountId) {
        super();
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public String toString() {
        return "AccountStatistic{accountId=" + accountId + '}';
    }

    /**
     * Collects the statistics of one account.
     */
    public static class Builder {
        private final long accountId;

        public Builder(final long accountId) {
            this.accountId = accountId;
        }

        public long getAccountId() {
            return accountId;
        }

        /**
         * Each call returns a new object; equals is not overridden, so two builds from one builder
         * are distinct though their ids match.
         */
        public AccountStatistic build() {
            return new AccountStatistic(accountId);
        }
    }
}
