/*
 * Final serializable tuple of an alias, a lot size, an ibroker id and a commissions amount, all
 * set once in the constructor. Only alias is checked for null. The numbers are primitives kept
 * exactly as passed with no range check, so zero or negative values are accepted.
 */
package com.calravik.report.data.bp;

import java.io.Serializable;
import java.util.Objects;

public final class TotalComission implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String alias;

    private final int lotSize;

    private final long ibrokerId;

    private final double commissions;

    public TotalComission(final String alias, final int lotSize, final long ibrokerId, final double commissions) {
        this.alias = Objects.requireNonNull(alias, "alias");
        this.lotSize = lotSize;
        this.ibrokerId = ibrokerId;
        this.commissions = commissions;
    }

    public String getAlias() {
        return alias;
    }

    public int getLotSize() {
        return lotSize;
    }

    public long getIbrokerId() {
        return ibrokerId;
    }

    public double getCommissions() {
        return commissions;
    }

}
