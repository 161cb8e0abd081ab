/*
 * Carries a request naming an account, a cpId and a command id, validated on construction and
 * compared by value over all three fields.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseAllTicketsByCpCommand implements Command {

    private static final long serialVersionUID = 843799078033165433L;

    private final long accountId;
    private final long cpId;
    private final String commandId;

    /**
     * Both ids must be positive, else Guava throws IllegalArgumentException with the formatted
     * message; a null commandId throws NullPointerException. All checks run before any field is
     * set.
     */
    public CloseAllTicketsByCpCommand(long accountId, long cpId, String commandId) {

        checkArgument(accountId > 0, "accountId=%s,but should be positive", accountId);
        checkArgument(cpId > 0, "cpId=%s,but should be positive", cpId);

        this.commandId = checkNotNull(commandId, "commandId can not be null here");

        this.accountId = accountId;
        this.cpId = cpId;
    }

    public long getCpId() {
        return cpId;
    }

    public long getAccountId() {
        return accountId;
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

        CloseAllTicketsByCpCommand that = (CloseAllTicketsByCpCommand)o;

        if (accountId != that.accountId) {
            return false;
        }
        if (cpId != that.cpId) {
            return false;
        }
        return commandId.equals(that.commandId);
    }

    @Override
    public int hashCode() {
        // Folds each long as Long.hashCode does and combines the parts with 31. With accountId 5,
        // cpId 7 and commandId "a": 5, then 31*5+7=162, then 31*162+97=5119.
        int result = (int)(accountId ^ (accountId >>> 32));
        result = 31 * result + (int)(cpId ^ (cpId >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseAllTicketsByCpCommand{" +
            "accountId=" + accountId +
            ", cpId=" + cpId +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
