/*
 * Adds the rate, an optional client user id and the vendor code to the common request fields held
 * by RequestBase, and reads the side back from the stored direction text.
 */
package fip.vendorapi.common.messages.requests;

import fip.vendorapi.common.Direction;

import javax.annotation.Nullable;

/**
 * Request to make a deal with a vendor (an external market maker, named by its code) at a rate.
 */
public class DealRequest extends RequestBase {

    private static final long serialVersionUID = 1L;

    private final double execRate;
    @Nullable
    private final String clientUserID;
    private final String emmCode;

    public DealRequest(long bankTransactionId, long fipOrderId, String symbol, String direction, double volume,
                       double execRate, @Nullable String clientUserID, String emmCode) {
        super(bankTransactionId, fipOrderId, symbol, direction, volume);
        this.execRate = execRate;
        this.clientUserID = clientUserID;
        this.emmCode = emmCode;
    }

    public double getExecRate() {
        return execRate;
    }

    @Nullable
    public String getClientUserID() {
        return clientUserID;
    }

    public String getEmmCode() {
        return emmCode;
    }

    /**
     * Parses the text on each call: " buy " gives true, "SELL" gives false, a null direction gives
     * false, and any other text throws IllegalArgumentException from Direction.fromString.
     */
    public boolean isBuy() {
        return Direction.fromString(getDirection()) == Direction.BUY;
    }

    @Override
    public String toString() {
        return "DealRequest" +
                " O#" + getFipOrderId() +
                " S#" + getBankTransactionId() +
                " " + getDirection() +
                " " + getVolume() +
                " " + getSymbol() + "@" + execRate +
                " EMM=" + emmCode;
    }
}
