package fip.accounts.common;

import java.io.Serializable;

/**
 * The state of an {@link AccountOperationCounter}: the account and the id of the last operation
 * recorded for it (0 until one is recorded).
 */
public class AccountOperationCounterCore implements Serializable {

    private static final long serialVersionUID = -3150276342386418764L;

    private final long accountId;
    private volatile long accountOperationId;

    public AccountOperationCounterCore(final long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getAccountOperationId() {
        return accountOperationId;
    }

    public void setAccountOperationId(final long accountOperationId) {
        this.accountOperationId = accountOperationId;
    }
}
