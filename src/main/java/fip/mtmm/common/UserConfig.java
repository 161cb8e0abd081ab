/*
 * Immutable, serializable record tying one customer to a market maker through three ids. It only
 * stores and returns them, with no validation, equals or hashCode.
 */
package fip.mtmm.common;

import java.io.Serializable;

/**
 * Configuration of one customer (account or organization) in a market maker.
 */
public class UserConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long marketMakerId;
    private final long eliteId;
    /**
     * Holds either an account id or an organization id; nothing in the class records which of the
     * two it is.
     */
    private final long accountOrId;

    public UserConfig(long marketMakerId, long eliteId, long accountOrId) {
        this.marketMakerId = marketMakerId;
        this.eliteId = eliteId;
        this.accountOrId = accountOrId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getEliteId() {
        return eliteId;
    }

    public long getAccountOrId() {
        return accountOrId;
    }
}
