/*
 * Keeps three ids set once in the constructor. It compares and hashes on all three, so an instance
 * can serve as a set element or map key.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Quotes of the available market maker for one currency pair that a market maker may use.
 */
public class AvailableMMInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long marketMakerId;
    private final long currencyPairId;
    private final long availableMmId;

    public AvailableMMInfo(long marketMakerId, long currencyPairId, long availableMmId) {
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.availableMmId = availableMmId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getAvailableMmId() {
        return availableMmId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals this one, unlike with an
        // instanceof check. A null argument gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AvailableMMInfo that = (AvailableMMInfo) o;
        return marketMakerId == that.marketMakerId
                && currencyPairId == that.currencyPairId
                && availableMmId == that.availableMmId;
    }

    @Override
    public int hashCode() {
        // Builds the hash with the usual multiplier of 31. For example, ids 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = Long.hashCode(marketMakerId);
        result = 31 * result + Long.hashCode(currencyPairId);
        result = 31 * result + Long.hashCode(availableMmId);
        return result;
    }

    @Override
    public String toString() {
        return "AvailableMMInfo{mmId=" + marketMakerId + ", cpId=" + currencyPairId + ", availableMmId=" + availableMmId + '}';
    }
}
