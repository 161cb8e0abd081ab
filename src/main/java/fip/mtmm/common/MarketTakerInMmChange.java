/*
 * A mutable, serializable holder for one change request. It carries an IB id, a previous IB id, an
 * account id, a ctier id, a tradeset id and a covering mode. Callers fill it through setters in
 * any order, any field may stay null, and toString prints all six values.
 */
package fip.mtmm.common;

import com.google.common.base.MoreObjects;

import fip.mtmm.common.mtmm.CoveringMode;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Has only the implicit no-argument constructor and no validation, so a null getter result means
 * the field was never set or was set to null.
 */
public class MarketTakerInMmChange implements Serializable {

	private static final long serialVersionUID = 1L;

	@Nullable private Long ibId;

	@Nullable private Long ctierId;

	@Nullable private Long tradeSet;

	@Nullable private CoveringMode coveringMode;

	@Nullable private Long oldIbId;

	@Nullable private Long accountId;

	public void setIbId(@Nullable Long ibId) {
		this.ibId = ibId;
	}

	public void setCtierId(@Nullable Long ctierId) {
		this.ctierId = ctierId;
	}

	public void setTradeSet(@Nullable Long tradeSet) {
		this.tradeSet = tradeSet;
	}

	public void setCoveringMode(@Nullable CoveringMode coveringMode) {
		this.coveringMode = coveringMode;
	}

	public void setOldIbId(@Nullable Long oldIbId) {
		this.oldIbId = oldIbId;
	}

	public void setAccountId(@Nullable Long accountId) {
		this.accountId = accountId;
	}

	@Nullable
	public Long getIbId() {
		return ibId;
	}

	@Nullable
	public Long getCtierId() {
		return ctierId;
	}

	@Nullable
	public Long getTradeSet() {
		return tradeSet;
	}

	@Nullable
	public CoveringMode getCoveringMode() {
		return coveringMode;
	}

	@Nullable
	public Long getOldIbId() {
		return oldIbId;
	}

	@Nullable
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public String toString() {
		// Prints null fields as "null", which shows which parts of the change were left unset.
		return MoreObjects.toStringHelper(this)
			.add("ibId", ibId)
			.add("ctierId", ctierId)
			.add("tradeSet", tradeSet)
			.add("coveringMode", coveringMode)
			.add("oldIbId", oldIbId)
			.add("accountId", accountId)
			.toString();
	}
}
