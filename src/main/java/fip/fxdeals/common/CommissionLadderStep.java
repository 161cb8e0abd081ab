/*
 * Holds one tier of a commission ladder: an id, the upper bound of total weight it covers, and its
 * commission rate per million.
 */
package fip.fxdeals.common;

import java.io.Serializable;

public class CommissionLadderStep implements Serializable {
    private static final long serialVersionUID = 0L;

    private final long id;
    private final double upperBound;
    private final double commission;

    public CommissionLadderStep(long id, double upperBound, double commission) {
        this.id = id;
        this.upperBound = upperBound;
        // Stored as an absolute value, so a rate given as -20 becomes 20; CommissionLadder applies
        // the negative sign itself.
        this.commission = Math.abs(commission);
    }

    public long getId() {
        return id;
    }

    public double getUpperBound() {
        return upperBound;
    }

    public double getCommission() {
        return commission;
    }

    // Overrides

    @Override
    public String toString() {
        return "CommissionLadderStep{" +
                "id=" + id +
                ", upperBound=" + upperBound +
                ", commission=" + commission +
                '}';
    }
}
