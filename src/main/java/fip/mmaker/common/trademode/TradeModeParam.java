/*
 * Keys a trading on/off flag by market maker, currency pair and client tier ids. Equality, hashing
 * and toString all use the three ids plus the flag, so two params with the same ids but different
 * flags are unequal.
 */
package fip.mmaker.common.trademode;

import java.io.Serializable;
import java.util.Objects;

public class TradeModeParam implements Serializable {

	private static final long serialVersionUID = -9135942135683895415L;

	private final long marketMakerId;
	private final long currencyPairId;
	private final long clientTierId;
    /**
     * Unlike the final ids, this flag is protected and not final, so subclasses can change it.
     * Because equals and hashCode read it, changing it while the object sits in a hash-based
     * collection leaves it under its old hash.
     */
    protected boolean isTradingON;

	public TradeModeParam(TradeModeParam tradeModeParam) {
		// Copy constructor that reads the source through its getters, so a subclass's overridden
		// getters decide the copied values.
		this(tradeModeParam.getMarketMakerId(), tradeModeParam.getCurrencyPairId(), tradeModeParam.getClientTierId(), tradeModeParam.isTradingON());
	}

	public TradeModeParam(long marketMakerId, long currencyPairId, long clientTierId, boolean isTradingON) {
		this.marketMakerId = marketMakerId;
		this.currencyPairId = currencyPairId;
		this.clientTierId = clientTierId;
		this.isTradingON = isTradingON;
	}

	public long getMarketMakerId() {
		return marketMakerId;
	}

	@SuppressWarnings("WeakerAccess")
	public long getClientTierId() {
		return clientTierId;
	}

	public long getCurrencyPairId() {
		return currencyPairId;
	}

	@SuppressWarnings("WeakerAccess")
	public boolean isTradingON() {
		return isTradingON;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact runtime classes, so a subclass instance never equals a plain
		// TradeModeParam with the same fields.
		if (o == null || getClass() != o.getClass()) return false;
		TradeModeParam that = (TradeModeParam) o;
		return marketMakerId == that.marketMakerId &&
                currencyPairId == that.currencyPairId &&
                clientTierId == that.clientTierId &&
                isTradingON == that.isTradingON;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, keeping equal objects on equal hashes.
		return Objects.hash(marketMakerId, currencyPairId, clientTierId, isTradingON);
	}

	@Override
	public String toString() {
		return "mmId=" + marketMakerId + ", cpId=" + currencyPairId + ", ctId=" + clientTierId + ", isTradingOn=" + isTradingON;
	}

}
