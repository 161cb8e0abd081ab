/*
 * Models a tiered commission schedule: a named list of steps ordered by upper bound, from which a
 * trade's commission in USD is computed. The constructor sorts the supplied list in place,
 * getStepForWeight walks it to find the first step whose bound covers a running total weight, and
 * calculateCommissionInUsd charges the traded weight at that step's rate per million, as a
 * negative amount rounded to two decimals.
 */
package fip.fxdeals.common;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommissionLadder implements Serializable {
    private static final long serialVersionUID = 0L;
    private static final int MILLION = 1_000_000;
    private static final Comparator<CommissionLadderStep> COMPARATOR = new Comparator<CommissionLadderStep>() {
        @Override
        public int compare(CommissionLadderStep step1, CommissionLadderStep step2) {
            return Double.compare(step1.getUpperBound(), step2.getUpperBound());
        }
    };
    private final long id;
    private final String name;
    private final List<CommissionLadderStep> steps;

    public CommissionLadder(long id, String name, List<CommissionLadderStep> steps) {
        this.id = id;
        this.name = Preconditions.checkNotNull(name, "Argument 'name' shouldn't be null");
        this.steps = Preconditions.checkNotNull(steps, "Argument 'steps' shouldn't be null");
        Preconditions.checkArgument(steps.size() > 0, "Argument 'steps' shouldn't be not empty");
        // Sorts the caller's own list in place, ascending by upper bound; getStepForWeight depends
        // on this order, and an unmodifiable list would throw here.
        steps.sort(COMPARATOR);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommissionLadderStep> getSteps() {
        return Collections.unmodifiableList(steps);
    }

    public CommissionLadderStep getStepForWeight(double totalWeight) {
        for (CommissionLadderStep step : steps) {
            if (totalWeight <= step.getUpperBound())
                return step;
        }
        // A total above every bound falls back to the last, highest step rather than failing.
        return steps.get(steps.size() - 1);
    }

    public double calculateCommissionInUsd(double weight, double prevTotalWeight) {
        double absWeight = Math.abs(weight);
        // The tier is chosen by the running total including this trade; e.g. prev 4,000,000 plus
        // weight -3,000,000 gives 7,000,000, and with steps 5,000,000 at rate 20 and 10,000,000 at
        // rate 15 the second applies, so commission = -3,000,000 / 1,000,000 * 15 = -45.0. The
        // whole trade is charged at one step, not split across tiers.
        double totalWeight = prevTotalWeight + absWeight;

        CommissionLadderStep step = getStepForWeight(totalWeight);
        double commissionInUsd = - absWeight / MILLION * step.getCommission();
        return MathUtility.roundDouble(commissionInUsd, 2);
    }

    // Overrides

    @Override
    public String toString() {
        return "CommissionLadder{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", steps=" + steps +
                '}';
    }
}
