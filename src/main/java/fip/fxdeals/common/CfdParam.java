package fip.fxdeals.common;

import java.io.Serializable;

/**
 * Parameters of a CFD instrument: the margin percentage of the amount and the contract multiplier.
 */
public class CfdParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double percentage;
    private final double multiplier;

    public CfdParam(double percentage, double multiplier) {
        this.percentage = percentage;
        this.multiplier = multiplier;
    }

    /**
     * Margin as a percentage of the amount, e.g. 5 means 5 %.
     */
    public double getPercentage() {
        return percentage;
    }

    /**
     * Contract multiplier applied to the amount of a CFD deal.
     */
    public double getMultiplier() {
        return multiplier;
    }
}
