/*
 * Immutable, serializable record of one deal to send to a vendor; the constructor only stores its
 * five values and each getter returns one of them unchanged, so once built the object can be
 * passed around without further setup.
 */
package fip.vendorapi.common;

import java.io.Serializable;

/**
 * A deal as sent to a vendor: order id, instrument symbol, side, execution rate and amount.
 */
public final class DealParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long fipOrderId;
    private final String symbol;
    /**
     * The side is kept as a boolean flag, not as a Direction, so reading it involves no parsing
     * and no unknown-name error.
     */
    private final boolean isBuyDirection;
    private final double executionRate;
    private final double amount;

    public DealParams(long fipOrderId, String symbol, boolean isBuyDirection, double executionRate, double amount) {
        this.fipOrderId = fipOrderId;
        this.symbol = symbol;
        this.isBuyDirection = isBuyDirection;
        this.executionRate = executionRate;
        this.amount = amount;
    }

    public long getFipOrderId() {
        return fipOrderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isBuyDirection() {
        return isBuyDirection;
    }

    public double getExecutionRate() {
        return executionRate;
    }

    public double getAmount() {
        return amount;
    }
}
