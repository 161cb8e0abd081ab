/*
 * Immutable, serializable set of market-taker search arguments: condition type and text, a market
 * maker id, how many results to take first, and whether to count the rest. All checks run in the
 * constructor, so every built instance holds non-null condition fields and a takeFirst of zero or
 * more.
 */
package fip.fxtrader.common.search;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class QueryMarketTakers implements Serializable {

    private static final long serialVersionUID = 7583927954333730910L;

    private final MtSearchConditionType searchConditionType;
    private final String searchCondition;
    private final long marketMakerId;
    private final int takeFirst;
    private final boolean shouldCountRest;

    public QueryMarketTakers(MtSearchConditionType mtSearchConditionType, String searchCondition, long marketMakerId, int takeFirst, boolean shouldCountRest) {
        // Guava throws NullPointerException on a null type or condition and
        // IllegalArgumentException on a negative takeFirst. Zero passes, and marketMakerId is not
        // checked.
        this.searchConditionType = Preconditions.checkNotNull(mtSearchConditionType, "mtSearchConditionType can not be null here");
        this.searchCondition = Preconditions.checkNotNull(searchCondition, "searchCondition can not be null here");
        Preconditions.checkArgument(takeFirst >= 0, "takeFirst should be non negative");
        this.takeFirst = takeFirst;
        this.marketMakerId = marketMakerId;
        this.shouldCountRest = shouldCountRest;
    }

    public MtSearchConditionType getSearchConditionType() {
        return searchConditionType;
    }

    public String getSearchCondition() {
        return searchCondition;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public int getTakeFirst() {
        return takeFirst;
    }

    public boolean shouldCountRest() {
        return shouldCountRest;
    }

}
