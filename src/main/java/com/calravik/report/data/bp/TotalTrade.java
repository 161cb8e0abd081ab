/*
 * Final serializable tuple of an alias, a lot size, an ib id and a trade count, all set once in
 * the constructor. A null alias makes construction throw NullPointerException. The count is a long
 * kept as passed, zero and negatives included.
 */
package com.calravik.report.data.bp;

import java.io.Serializable;
import java.util.Objects;

public final class TotalTrade implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String alias;

    private final int lotSize;

    private final long ibId;

    private final long trades;

    public TotalTrade(final String alias, final int lotSize, final long ibId, final long trades) {
        this.alias = Objects.requireNonNull(alias, "alias");
        this.lotSize = lotSize;
        this.ibId = ibId;
        this.trades = trades;
    }

    public String getAlias() {
        return alias;
    }

    public int getLotSize() {
        return lotSize;
    }

    public long getIbId() {
        return ibId;
    }

    public long getTrades() {
        return trades;
    }

}
