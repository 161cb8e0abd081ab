/*
 * Immutable pair of a cpId and a traded volume, set once in the constructor with no validation, so
 * zero, negative or NaN volumes pass through unchanged.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class InstrumentTradeInfo implements Serializable {
    private static final long serialVersionUID = 4L;

    private final long cpId;
    private final double volume;

    public InstrumentTradeInfo(final long cpId, final double volume) {
        this.cpId   = cpId;
        this.volume = volume;
    }

    public long getCpId() {
        return cpId;
    }

    public double getVolume() {
        return volume;
    }
}
