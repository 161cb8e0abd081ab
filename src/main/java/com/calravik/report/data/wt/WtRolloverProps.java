/*
 * Serializable holder of a cpId with buy and sell proceeds as doubles; toString lists all three
 * through Guava's MoreObjects helper.
 */
package com.calravik.report.data.wt;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class WtRolloverProps implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long cpId;
    private final double buyProceeds;
    private final double sellProceeds;

    /**
     * Proceeds are stored unchanged with no sign or range check, so negative, zero and NaN values
     * all pass through to the getters.
     */
    public WtRolloverProps(long cpId, double buyProceeds, double sellProceeds) {
        this.cpId = cpId;
        this.buyProceeds = buyProceeds;
        this.sellProceeds = sellProceeds;
    }

    public long getCpId() {
        return cpId;
    }

    public double getBuyProceeds() {
        return buyProceeds;
    }

    public double getSellProceeds() {
        return sellProceeds;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("cpId", cpId)
            .add("buyProceeds", buyProceeds)
            .add("sellProceeds", sellProceeds)
            .toString();
    }

}
