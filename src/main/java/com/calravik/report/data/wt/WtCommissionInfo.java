/*
 * Serializable holder pairing a collection of Commission records with a list of WtLadderStep
 * entries; the constructor rejects null for either, and the getters hand back the same instances
 * it received, so callers share them.
 */
package com.calravik.report.data.wt;

import fip.accountmgmt.common.Commission;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class WtCommissionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Collection<Commission> commissions;
    private final List<WtLadderStep> ladder;

    public WtCommissionInfo(Collection<Commission> commissions, List<WtLadderStep> ladder) {
        // Null checks run at construction, so a bad holder fails here with a NullPointerException
        // naming the argument instead of later in a getter.
        this.commissions = Objects.requireNonNull(commissions, "commissions");
        this.ladder = Objects.requireNonNull(ladder, "Argument 'ladder' shouldn't be null");
    }

    public Collection<Commission> getCommissions() {
        return commissions;
    }

    public List<WtLadderStep> getLadder() {
        return ladder;
    }

    @Override
    public String toString() {
        return "WtCommissionInfo{" +
            "commissions=" + commissions +
            ", ladder=" + ladder +
            '}';
    }
}
