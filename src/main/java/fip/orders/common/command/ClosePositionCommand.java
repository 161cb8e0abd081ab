/*
 * Carries a request for one account and currency pair, together with an external order id and a
 * command id. All four are validated in the constructor and all four take part in equals, hashCode
 * and toString.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

public final class ClosePositionCommand implements Command {

    private static final long serialVersionUID = -1733493234621412276L;

    private final long accountId;
    private final long currencyPairId;
    private final String externalOrderId;
    private final String commandId;

    /**
     * Uses checkState, so a non-positive accountId or currencyPairId throws IllegalStateException,
     * not IllegalArgumentException; null string ids throw NullPointerException. The positivity
     * checks run before any assignment, and the null checks run after the longs are set.
     */
    public ClosePositionCommand(
        long accountId, long currencyPairId, String externalOrderId, String commandId) {

        checkState(accountId > 0, "accountId should be positive");
        checkState(currencyPairId > 0, "currencyPairId should be positive");

        this.accountId = accountId;
        this.currencyPairId = currencyPairId;

        this.externalOrderId = checkNotNull(externalOrderId, "externalOrderId can not be null here");
        this.commandId = checkNotNull(commandId, "commandId can not be null here");
    }

    public long getAccountId() {
        return accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    @Override
    public String getCommandId() {
        return commandId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClosePositionCommand that = (ClosePositionCommand)o;

        if (accountId != that.accountId) {
            return false;
        }
        if (currencyPairId != that.currencyPairId) {
            return false;
        }
        if (!externalOrderId.equals(that.externalOrderId)) {
            return false;
        }
        return commandId.equals(that.commandId);

    }

    @Override
    public int hashCode() {
        int result = (int)(accountId ^ (accountId >>> 32));
        result = 31 * result + (int)(currencyPairId ^ (currencyPairId >>> 32));
        result = 31 * result + externalOrderId.hashCode();
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ClosePositionCommand{" +
            "accountId=" + accountId +
            ", currencyPairId=" + currencyPairId +
            ", externalOrderId='" + externalOrderId + '\'' +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
