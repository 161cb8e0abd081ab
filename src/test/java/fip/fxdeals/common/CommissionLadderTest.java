package fip.fxdeals.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class CommissionLadderTest {
    private final CommissionLadderStep upTo5m = new CommissionLadderStep(2, 5_000_000, 25);
    private final CommissionLadderStep upTo1m = new CommissionLadderStep(1, 1_000_000, -30);
    private final CommissionLadderStep upTo1b = new CommissionLadderStep(3, 1e9, 20);
    // handed in unsorted: the ladder sorts by upper bound
    private final CommissionLadder ladder = new CommissionLadder(7, "retail", new ArrayList<>(List.of(upTo5m, upTo1b, upTo1m)));

    @Test
    @DisplayName("volume-tiered commission")
    void commissionLadder() {
        // 900k traded before; this 200k deal brings the total to 1.1M, past the first step
        assertEquals(-5.0, ladder.calculateCommissionInUsd(200_000, 900_000));
        assertEquals(-6.0, ladder.calculateCommissionInUsd(200_000, 0));
    }

    @Test
    void stepBoundsAndSigns() {
        assertEquals(List.of(upTo1m, upTo5m, upTo1b), ladder.getSteps());
        // a total exactly at a bound stays in that step; the commission sign given to the step is dropped
        assertSame(upTo1m, ladder.getStepForWeight(1_000_000));
        assertEquals(-30.0, ladder.calculateCommissionInUsd(-1_000_000, 0), "a sell counts by its size");
        // past every bound the highest step applies
        assertSame(upTo1b, ladder.getStepForWeight(2e9));
        assertEquals(-0.01, ladder.calculateCommissionInUsd(333, 5e9), "rounded to cents");
    }

    @Test
    void ladderNeedsNameAndSteps() {
        assertThrows(IllegalArgumentException.class, () -> new CommissionLadder(1, "x", new ArrayList<>()));
        assertThrows(NullPointerException.class, () -> new CommissionLadder(1, null, new ArrayList<>(List.of(upTo1m))));
    }
}
