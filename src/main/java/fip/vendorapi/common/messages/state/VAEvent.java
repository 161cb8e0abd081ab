/*
 * Records, as an immutable serializable value, that an order moved into a given EmmDealState. The
 * three public constructors read the order id, symbol, direction, rate and amount from DealParams,
 * a DealRequest or an Order, and all pass them to the private constructor. That constructor stamps
 * the current wall-clock time and keeps the amount unsigned.
 */
package fip.vendorapi.common.messages.state;

import fip.vendorapi.common.DealParams;
import fip.vendorapi.common.messages.requests.DealRequest;
import fip.vendorapi.common.messages.requests.Order;

import java.io.Serializable;

public class VAEvent implements Serializable {
	public static final String SUBSCRIPTION = "emmEvent";
	private static final long serialVersionUID = 1L;
	private final long orderId;
	
	private final EmmDealState emmDealState;

	private final String emmName;

	private final String symbol;
	private final boolean isBuy;
	private final double rate;
	private final double amount;

	private final long eventTime;
	private final long currencyPairId;
	
	/**
	 * The EMM code and state come from the caller; every other field is read from dealParams,
	 * which must be non-null.
	 */
	public VAEvent(long cpId, DealParams dealParams, String emmCode, EmmDealState emmDealState) {
		this(cpId, dealParams.getFipOrderId(), emmCode, dealParams.getSymbol(), dealParams.isBuyDirection(), dealParams.getExecutionRate(), dealParams.getAmount(), emmDealState,
				System.currentTimeMillis());
	}

	/**
	 * EMM code and rate are taken from the request, but the amount comes from the caller.
	 */
	@Deprecated
	public VAEvent(long cpId, DealRequest dealRequest, double amount, EmmDealState emmDealState) {
		this(cpId, dealRequest.getFipOrderId(), dealRequest.getEmmCode(), dealRequest.getSymbol(), dealRequest.isBuy(), dealRequest.getExecRate(), amount, emmDealState,
				System.currentTimeMillis());
	}
	
	/**
	 * Only id, symbol and direction are read from the order; the rate and EMM code are supplied
	 * explicitly.
	 */
	public VAEvent(long cpId, Order order, double amount, String emmCode, double rate, EmmDealState emmDealState) {
		this(cpId, order.getFipOrderId(), emmCode, order.getSymbol(), order.isBuy(), rate, amount, emmDealState, System.currentTimeMillis());
	}

	private VAEvent(long currencyPairId, long orderId, String emmName, String symbol, boolean isBuy, double rate, double amount, EmmDealState emmDealState, long eventTime) {
		super();
		this.currencyPairId = currencyPairId;
		this.orderId = orderId;
		this.emmName = emmName;
		this.symbol = symbol;
		this.isBuy = isBuy;
		this.rate = rate;
		// Amount is stored unsigned, so -1000 becomes 1000; the side is carried only by isBuy.
		this.amount = Math.abs(amount);
		this.emmDealState = emmDealState;
		this.eventTime = eventTime;
	}

	public long getOrderId() {
		return orderId;
	}

	public EmmDealState getEmmDealState() {
		return emmDealState;
	}

	public String getEmmName() {
		return emmName;
	}

	public String getSymbol() {
		return symbol;
	}

	public boolean isBuy() {
		return isBuy;
	}

	public double getRate() {
		return rate;
	}

	public double getAmount() {
		return amount;
	}

	public long getEventTime() {
		return eventTime;
	}

	public long getCurrencyPairId() {
		return currencyPairId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Example output: "The order Id:7 X BUY 1000.0 EURUSD(3)  with rate:1.1 was moved into
		// ..." (the space char plus " with" gives two spaces).
		return sb.append("The order Id:").append(orderId).append(' ').append(emmName).append(' ').append(isBuy?"BUY":"SELL").append(' ')
				.append(amount).append(' ').append(symbol).append("(").append(currencyPairId).append(")").append(' ').append(" with rate:").append(rate).append(" was moved into ").append(emmDealState).toString();
	}
}
