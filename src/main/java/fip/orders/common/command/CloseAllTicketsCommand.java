/*
 * Carries a request tied to a single account plus a command id, checked when built and compared by
 * value over both fields.
 */
package fip.orders.common.command;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public final class CloseAllTicketsCommand implements Command {

    private static final long serialVersionUID = -8838244059286214298L;

    private final long accountId;
    private final String commandId;

    /**
     * accountId must be positive (0 or a negative value throws IllegalArgumentException), and
     * commandId must be non-null (else NullPointerException).
     */
    public CloseAllTicketsCommand(long accountId, String commandId) {

        checkArgument(accountId > 0, "accountId=%s,but should be positive", accountId);

        this.commandId = checkNotNull(commandId, "commandId can not be null here");

        this.accountId = accountId;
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

        CloseAllTicketsCommand that = (CloseAllTicketsCommand)o;

        if (accountId != that.accountId) {
            return false;
        }
        return commandId.equals(that.commandId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: accountId 3 and commandId "a" give 31*3+97=190.
        int result = (int)(accountId ^ (accountId >>> 32));
        result = 31 * result + commandId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CloseAllTicketsCommand{" +
            "accountId=" + accountId +
            ", commandId='" + commandId + '\'' +
            '}';
    }
}
