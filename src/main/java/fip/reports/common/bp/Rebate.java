/*
 * Holds one immutable line of a rebate report for a single ibId: names, optional account, server
 * and group identifiers, two volume counts and four monetary amounts. Only ibName and rtName are
 * required. Guava's Preconditions.checkNotNull throws a NullPointerException carrying the
 * parameter name when either is null.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Class represent rebate report line.
 */
public final class Rebate implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long ibId;
	private final String ibName;
	private final String rtName;
	@Nullable
	private final String externalAccountId;
	@Nullable
	private final String serverName;
	@Nullable
	private final String mtGroupName;
	/**
	 * Both volumes are plain longs taken as given, and nothing here checks their sign or how
	 * volume and initiatingVolume relate.
	 */
	private final long volume;
	private final long initiatingVolume;
	/**
	 * The four amounts are stored as double exactly as given, with no rounding or range check, so
	 * negative or fractional values pass through unchanged.
	 */
	private final double rebateAmount;
	private final double markupAmount;
	private final double commissionTotal;
	private final double commissionToPay;

	public Rebate(final long ibId, final String ibName, final String rtName, @Nullable final String externalAccountId,
			@Nullable final String serverName, @Nullable final String mtGroupName, final long volume,
			final long initiatingVolume, final double rebateAmount, final double markupAmount,
			final double commissionTotal, final double commissionToPay) {
		this.ibId = ibId;
		this.ibName = Preconditions.checkNotNull(ibName, "ibName");
		this.rtName = Preconditions.checkNotNull(rtName, "rtName");
		this.externalAccountId = externalAccountId;
		this.serverName = serverName;
		this.mtGroupName = mtGroupName;
		this.volume = volume;
		this.initiatingVolume = initiatingVolume;
		this.rebateAmount = rebateAmount;
		this.markupAmount = markupAmount;
		this.commissionTotal = commissionTotal;
		this.commissionToPay = commissionToPay;
	}

	public long getIbId() {
		return ibId;
	}

	public String getIbName() {
		return ibName;
	}

	public String getRtName() {
		return rtName;
	}

	@Nullable
	public String getExternalAccountId() {
		return externalAccountId;
	}

	@Nullable
	public String getServerName() {
		return serverName;
	}

	@Nullable
	public String getMtGroupName() {
		return mtGroupName;
	}

	public long getVolume() {
		return volume;
	}

	public long getInitiatingVolume() {
		return initiatingVolume;
	}

	public double getRebateAmount() {
		return rebateAmount;
	}

	public double getMarkupAmount() {
		return markupAmount;
	}

	public double getCommissionTotal() {
		return commissionTotal;
	}

	public double getCommissionToPay() {
		return commissionToPay;
	}
}
