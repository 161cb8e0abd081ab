/*
 * Instances are made only through of(), since the constructor is private. Both ids are final and
 * are covered by equals and hashCode, so a key can index settings in a hash map.
 */
package fip.fxdeals.common;

import java.io.Serializable;

/**
 * Immutable key of deal settings: an account and a currency pair.
 */
public final class FxDealSettingKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long accountId;
    private final long currencyPairId;

    private FxDealSettingKey(long accountId, long currencyPairId) {
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
    }

    public static FxDealSettingKey of(long accountId, long currencyPairId) {
        return new FxDealSettingKey(accountId, currencyPairId);
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FxDealSettingKey)) {
            return false;
        }
        FxDealSettingKey that = (FxDealSettingKey) o;
        return accountId == that.accountId && currencyPairId == that.currencyPairId;
    }

    @Override
    public int hashCode() {
        // For example, accountId 2 and currencyPairId 5 give 31*2+5 = 67. Long.hashCode folds the
        // high and low 32 bits together for large ids.
        return 31 * Long.hashCode(accountId) + Long.hashCode(currencyPairId);
    }

    @Override
    public String toString() {
        // Compact form, for example {accId=2 cpId=5}.
        return "{accId=" + accountId + " cpId=" + currencyPairId + '}';
    }
}
