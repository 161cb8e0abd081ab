package fip.accounts.common;

/**
 * Static helpers over accounts.
 */
public final class AccountsUtils {

    private AccountsUtils() {
    }

    /**
     * Computes the auto good/bad rate of an account from its score, the number of winning trades
     * it has made. An account without wins gets {@code minAutoRate}, one with {@code maxNumWins}
     * wins or more gets {@code maxAutoRate}, and the rate grows linearly in between: with rates
     * 1 and 3 and at most 10 wins, an account with 5 wins gets 2.
     *
     * @param account     the account whose score is used
     * @param minAutoRate rate of an account without wins
     * @param maxAutoRate rate of an account with maxNumWins wins or more
     * @param maxNumWins  number of wins at which the rate reaches maxAutoRate
     * @return the auto good/bad rate
     */
    public static double computeAutoGoodBadRate(final IAccount account, final double minAutoRate,
            final double maxAutoRate, final long maxNumWins) {
        final long numWins = account.getNumWins();
        if (numWins >= maxNumWins) {
            return maxAutoRate;
        }
        if (numWins <= 0) {
            return minAutoRate;
        }
        return minAutoRate + (maxAutoRate - minAutoRate) * numWins / maxNumWins;
    }
}
