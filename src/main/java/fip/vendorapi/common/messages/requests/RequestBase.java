package fip.vendorapi.common.messages.requests;

import java.io.Serializable;

/**
 * Common part of the requests sent to a vendor: the bank transaction id, the platform's order id,
 * the instrument symbol, the direction (a {@link fip.vendorapi.common.Direction} name) and the
 * volume.
 */
public abstract class RequestBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long bankTransactionId;
    private final long fipOrderId;
    private final String symbol;
    private final String direction;
    private final double volume;

    protected RequestBase(long bankTransactionId, long fipOrderId, String symbol, String direction, double volume) {
        this.bankTransactionId = bankTransactionId;
        this.fipOrderId = fipOrderId;
        this.symbol = symbol;
        this.direction = direction;
        this.volume = volume;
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

    public String getDirection() {
        return direction;
    }

    public double getVolume() {
        return volume;
    }
}
