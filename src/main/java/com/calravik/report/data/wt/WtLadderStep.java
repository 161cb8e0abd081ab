/*
 * Serializable pair of an upper bound and a commission amount, forming one step of the ladder held
 * by WtCommissionInfo.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;

public class WtLadderStep implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double upperBound;
    private final double commission;

    public WtLadderStep(double upperBound, double commission) {
        this.upperBound = upperBound;
        // The sign is dropped, so a commission of -2.5 is stored and returned as 2.5, while
        // upperBound keeps its sign.
        this.commission = Math.abs(commission);
    }

    public double getUpperBound() {
        return upperBound;
    }

    public double getCommission() {
        return commission;
    }

    @Override
    public String toString() {
        return "WtLadderStep{" +
            "upperBound=" + upperBound +
            ", commission=" + commission +
            '}';
    }
}
