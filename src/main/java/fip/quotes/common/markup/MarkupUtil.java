/*
 * Static markup helpers. They choose which markup set id applies, convert a markup between price
 * units and pips with rounding through MathUtility, and turn a MarkupSet into per-pair
 * CurrencyPairMarkup values in pips.
 */
package fip.quotes.common.markup;

import com.google.common.base.Optional;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Markup Util functions
 *
 */
public class MarkupUtil implements Serializable {
    /**
     * The user's set id wins and the rt id is only the fallback. For example, (3, 5) gives 3,
     * (null, 5) gives 5, and (null, null) gives null.
     */
    @Nullable
    public static Long getMarkupSetId(@Nullable Long userMarkupSetId, @Nullable Long rtMarkupSetId) {
        return userMarkupSetId == null ? rtMarkupSetId == null ? null : rtMarkupSetId : userMarkupSetId;
    }

    /**
     *
     * @param markup - markup defined in pips
     * @param pipPrice - price of pip in quotes amount
     * @return markup in prices
     */
    public static double fromPips(double markup, double pipPrice) {
        // Example: 2.5 pips at a pip price of 0.0001 gives 0.00025 before MathUtility rounds it.
        return MathUtility.roundDouble(markup * pipPrice, pipPrice, 1);
    }

    /**
     *
     * @param markup - markup defined in quotes amount
     * @param pipPrice - price of pip in quotes amount
     * @return markup in pips
     */
    public static double toPips(double markup, double pipPrice) {
        // Example: 0.00025 / 0.0001 gives 2.5 pips before rounding. A zero pip price makes the
        // division Infinity or NaN.
        return MathUtility.roundDouble(markup / pipPrice, 1);
    }

    @Deprecated
    public static Map<Long, CurrencyPairMarkup> convertToCurrencyPairMarkupMap(@Nullable MarkupSet markupSet) {
        if (markupSet == null) {
            return Collections.emptyMap();
        }
        Map<Long, Markup> markups = markupSet.getMarkups();
        if (markups == null) {
            return Collections.emptyMap();
        }
        Map<Long, CurrencyPairMarkup> map = new HashMap<>();
        // Each of the four markups is divided by the pair's pip price to get pips. Unlike toPips,
        // the result is not rounded.
        for (Markup markup : markups.values()) {
            long cpId = markup.getCpId();
            double pipPrice = markup.getPipPrice();
            CurrencyPairMarkup cpm =
                    new CurrencyPairMarkup(
                            cpId,
                            markup.getAgentBuyMarkup() / pipPrice,
                            markup.getAgentSellMarkup() / pipPrice,
                            markup.getBrokerBuyMarkup() / pipPrice,
                            markup.getBrokerSellMarkup() / pipPrice,
                            pipPrice);
            // Keyed by pair id in a HashMap, so the set's sorted order is not kept.
            map.put(cpId, cpm);
        }
        return map;
    }

    @Deprecated
    public static Map<Long, CurrencyPairMarkup> convertToCurrencyPairMarkupMap(Optional<MarkupSet> markupSet) {
        return convertToCurrencyPairMarkupMap(markupSet.orNull());
    }
}
