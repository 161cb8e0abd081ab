/*
 * Serializable bundle of a TradeVariantDTO and three maps keyed by Long: min and max hold Double
 * values, and div holds Boolean flags.
 */
package com.calravik.report.data.wt;

import fip.accountmgmt.common.TradeVariantDTO;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class WtTradingParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private final TradeVariantDTO tv;

    private final Map<Long, Double> min;
    private final Map<Long, Double> max;
    private final Map<Long, Boolean> div;

    /**
     * Each argument is null-checked, but the maps are not compared, so a key may appear in min
     * without max, or with its min above its max.
     */
    public WtTradingParameters(TradeVariantDTO tv, Map<Long, Double> min, Map<Long, Double> max, Map<Long, Boolean> div) {
        this.tv = Objects.requireNonNull(tv, "tv");
        this.min = Objects.requireNonNull(min, "min");
        this.max = Objects.requireNonNull(max, "max");
        this.div = Objects.requireNonNull(div, "div");
    }

    public TradeVariantDTO getTv() {
        return tv;
    }

    public Map<Long, Double> getMin() {
        return min;
    }

    public Map<Long, Double> getMax() {
        return max;
    }

    public Map<Long, Boolean> getDiv() {
        return div;
    }

}
