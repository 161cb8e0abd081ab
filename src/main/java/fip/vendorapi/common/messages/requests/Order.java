/*
 * Serializable, immutable order taken from a request, keeping symbol, direction, volume, an
 * execution rate and an optional client user id. An execution rate of NaN marks a true market
 * order, which isTrueMarket reports, and the six-argument constructor sets this by default. from()
 * converts a RequestBase, taking the rate and client user only from a DealRequest.
 */
package fip.vendorapi.common.messages.requests;

import com.calravik.common.utils.FormatUtils;

import fip.vendorapi.common.Direction;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class Order implements Serializable {

    private static final long serialVersionUID = 3L;

    private final long bankTransactionId;
    private final long fipOrderId;
    private final String symbol;
    private final Direction direction;
    private final double volume;
    private final double execRate;
    @Nullable
    private final String clientUserID;


    /**
     * No rate is given, so execRate becomes NaN and isTrueMarket returns true.
     */
    public Order(long bankTransactionId, long fipOrderId, String symbol, Direction direction, double volume, @Nullable String clientUserID) {
        this(bankTransactionId, fipOrderId, symbol, direction, volume, Double.NaN, clientUserID);
    }

    public Order(long bankTransactionId, long fipOrderId, String symbol, Direction direction, double volume, double execRate, @Nullable String clientUserID) {
        this.bankTransactionId = bankTransactionId;
        this.fipOrderId = fipOrderId;
        // Symbol and direction must be non-null, which lets isBuy call equals on direction without
        // a null check.
        this.symbol = Objects.requireNonNull(symbol, "symbol should be specified!");
        this.direction = Objects.requireNonNull(direction, "direction should be specified!");
        this.volume = volume;
        this.execRate = execRate;
        this.clientUserID = clientUserID;
    }


    /**
     * Returns null for a null request, so callers such as the result factories may hold a null
     * order.
     */
    @Nullable
    public static Order from(@Nullable RequestBase requestBase) {
        if (requestBase == null) {
            return null;
        } else {
            if (requestBase instanceof DealRequest) {
                DealRequest dealRequest = (DealRequest) requestBase;
                return new Order(requestBase.getBankTransactionId(), requestBase.getFipOrderId(), requestBase.getSymbol(),
                        Direction.fromString(requestBase.getDirection()), requestBase.getVolume(), dealRequest.getExecRate(), dealRequest.getClientUserID());
            } else {
                // Requests other than DealRequest get rate 0 and an empty client user id; since 0
                // is not NaN, such an order is not true market.
                return new Order(requestBase.getBankTransactionId(), requestBase.getFipOrderId(), requestBase.getSymbol(),
                        Direction.fromString(requestBase.getDirection()), requestBase.getVolume(), 0, "");
            }
        }
    }


    public long getBankTransactionId() {
        return bankTransactionId;
    }

    public long getFipOrderId() {
        return fipOrderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public Direction getDirection() {
        return direction;
    }

    public boolean isBuy() {
        return direction.equals(Direction.BUY);
    }

    public double getVolume() {
        return volume;
    }

    public double getExecRate() {
        return execRate;
    }

    /**
     * Returns whether order has true market rate.
     */
    public boolean isTrueMarket() {
        // NaN never equals itself, so isNaN is the only reliable test for the market marker.
        return Double.isNaN(execRate);
    }

    @Nullable
    public String getClientUserID() {
        return clientUserID;
    }

    @Override
    public String toString() {
        // Volume and rate are formatted through FormatUtils, while the ids and symbol are appended
        // as they are.
        return new StringBuilder()
                .append("Order")
                .append(" O#").append(getFipOrderId())
                .append(" S#").append(getBankTransactionId())
                .append(" ").append(getDirection())
                .append(" ").append(FormatUtils.format(getVolume()))
                .append(" ").append(getSymbol()).append("@").append(FormatUtils.format(getExecRate()))
                .toString();
    }
}
