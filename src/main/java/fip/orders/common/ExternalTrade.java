/*
 * Turns an existing Order into an external trade. The private constructor copies the source
 * order's values through the Order constructor and setters, then adds the original execution date,
 * source, comments and commissions. Callers build instances only through the create factories.
 * Several IExternalTrade getters reuse Order values instead of adding fields. Equality and hashing
 * extend Order's with the three final extra fields.
 */
package fip.orders.common;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class ExternalTrade extends Order implements IExternalTrade, Serializable { 

	private static final long serialVersionUID = 3977445076566815862L;

    private final long originalTradeExecutionDate;

	private final String source;

	private final String comments;
    /**
     * The only mutable field added here; it is NaN when the four-argument create was used, so
     * check Double.isNaN before doing arithmetic with it.
     */
    private double commissions;

    public static ExternalTrade create(
		Order order,
		long originalTradeExecutionDate,
		@Nullable String externalTradeSource,
		@Nullable String externalTradePlaceComments) {
		// NaN marks commissions as not supplied, because 0.0 would be a real zero commission.
		return create(order, originalTradeExecutionDate, externalTradeSource, externalTradePlaceComments, Double.NaN);
	}

	public static ExternalTrade create(
		Order order,
		long originalTradeExecutionDate,
		@Nullable String externalTradeSource,
		@Nullable String externalTradePlaceComments,
		double commissions) {
		return new ExternalTrade(
			order,
			originalTradeExecutionDate,
			externalTradeSource,
			externalTradePlaceComments, commissions);
	}

	private ExternalTrade(
		Order order, long originalTradeExecutionDate,
		String externalTradeSource,
		String externalTradePlaceComments, double commissions) {
		// The superclass constructor receives the order's core values in its parameter order; the
		// setters after it copy the values this constructor does not take.
		super(
			order.getOrderId(),
			order.getAccountId(),
			order.getCurrencyPairId(),
			order.getAmount(),
			order.getOrderType(),
			order.getDuration(),
			order.getStatus(),
			order.getOrderRate(),
			order.getOcoGroupId(),
			order.getIssuerId(),
			order.getPlaceTime(),
			order.getTrailingPips(),
			order.isOffline(),
			order.getActivationTime(),
			order.getExecRate(),
			order.getQuoteId(),
			order.getRespUserId(),
			order.getRdoId(),
			order.getCloseTime(),
			order.getExternalOrderId(),
            order.getRequestId(),
			order.isOpenTicketOrder()// openTicketOrder
			);
        setSd(order.getSd());
        setMt4AgentMarkup(order.getMt4AgentMarkup());
        setMtPipPrice(order.getMtPipPrice());
        setMtTicketId(order.getMtTicketId());
        setMtGroupName(order.getMtGroupName());
        setMtLogin(order.getMtLogin());
        setRequestedPrice(order.getRequestedPrice());
        setMasterOrderId(order.getMasterOrderId());
        setSplit(order.isSplit());
        setExecutedAmount(order.getExecutedAmount());
        setBrokerPrice(order.getBrokerPrice());
		// Set directly on the inherited field because this copy uses no setter.
		plDiffDelta = order.getPlDiffDelta();
		this.originalTradeExecutionDate = originalTradeExecutionDate;
		this.source = externalTradeSource;
		this.comments = externalTradePlaceComments;
        this.commissions = commissions;
    }

	@Override
	public String getExternalTradeId() {
		// The external trade ID is the inherited external order ID, so the two always match.
		return super.getExternalOrderId();
	}

	@Override
	public double getRate() {
		// The trade rate is the order's execution rate, not its requested order rate.
		return super.getExecRate();
	}

	@Override
	public long getTradeExecutionDate() {
		// The execution date is the order's close time, while the original date below is kept as a
		// separate field.
		return super.getCloseTime();
	}

	@Override
	public long getOriginalTradeExecutionDate() {
		return originalTradeExecutionDate;
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getComments() {
		return comments;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("");
		sb.append("fip.orders.common.ExternalTrade{");
		sb.append(super.toString()).append(", ");
		sb.append("originalTradeExecutionDate=").append(originalTradeExecutionDate).append(", ");
		sb.append("source=").append(source).append(", ");
		sb.append("comments=").append(comments);
		sb.append("plDiffDelta=").append(this.getPlDiffDelta());
		sb.append("}");
		return sb.toString();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// An exact class check is used, so an ExternalTrade never equals a plain Order that has
		// the same values.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		final ExternalTrade that = (ExternalTrade) o;

		// Commissions are not compared here or hashed below, so calling setCommissions does not
		// change equality or the hash code of a trade already stored in a hash set.
		if (originalTradeExecutionDate != that.originalTradeExecutionDate) {
			return false;
		}
		if (comments != null ? !comments.equals(that.comments) : that.comments != null) {
			return false;
		}
		return source != null ? source.equals(that.source) : that.source == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds the 64-bit date into an int by XOR-ing its high and low 32 bits; for example, 2^32
		// + 1 becomes 1 ^ 1 = 0.
		result = 29 * result + (int) (originalTradeExecutionDate ^ (originalTradeExecutionDate >>> 32));
		result = 29 * result + (source != null ? source.hashCode() : 0);
		result = 29 * result + (comments != null ? comments.hashCode() : 0);
		return result;
	}

    public double getCommissions() {
        return commissions;
    }

    public void setCommissions(double commissions) {
        this.commissions = commissions;
    }
}
