package fip.quotes.common.transformation;

import static fip.quotes.common.transformation.Transformation.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class TransformationTest {
    private static final double PIP = 0.0001;

    private static double[] apply(String type, double bidShift, double askShift, double spread, double bid, double ask) {
        return Transformation.histOne(1L, 2L, 3L, 4L, type, bidShift, askShift, spread, PIP).getTransformedBidAsk(bid, ask);
    }

    @Test
    @DisplayName("price transformation per type")
    void priceTransformation() {
        // fixed ask: ask moves 2 pips, bid 3 pips below it
        assertArrayEquals(new double[]{1.1, 1.1003}, apply(FIXED_ASK_TRANSFORMATION, 0, 2, 3, 1.0, 1.1001));
        // fixed bid: bid moves -1 pip, ask 2 pips above it
        assertArrayEquals(new double[]{1.0999, 1.1001}, apply(FIXED_BID_TRANSFORMATION, -1, 0, 2, 1.1, 1.5));
        // fixed mid: 2 pips around the mid, led by 1 pip; one digit past the pip is kept
        assertArrayEquals(new double[]{1.20002, 1.20022}, apply(FIXED_MID_TRANSFORMATION, 1, 0, 2, 1.19993, 1.20011));
        // fixed rounded mid: the mid 1.12345 rounds to 1.1235, spread 2.5 and shift 0.9 floor to whole pips
        assertArrayEquals(new double[]{1.1234, 1.1236}, apply(FIXED_ROUNDED_MID_TRANSFORMATION, 0.9, 0, 2.5, 1.12341, 1.12349));
        // float: shifted to 1.0999/1.1003, widened to the 5 pip minimum around the mid
        assertArrayEquals(new double[]{1.09985, 1.10035}, apply(FLOAT_TRANSFORMATION, -1, 1, 5, 1.1, 1.1002));
        // float maximum: 10 pips capped to 2 around the mid
        assertArrayEquals(new double[]{1.1004, 1.1006}, apply(FLOAT_MAXIMUM_TRANSFORMATION, 0, 0, 2, 1.1, 1.101));
        // float rounded maximum: bid rounds down, ask up, to whole pips
        assertArrayEquals(new double[]{1.1, 1.1005}, apply(FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION, 0, 0, 10, 1.10003, 1.10047));
    }

    @Test
    void unroundedTypesRoundHalfUpOneDigitPastThePip() {
        assertArrayEquals(new double[]{1.10001, 1.10002}, apply(FLOAT_TRANSFORMATION, 0, 0, 0, 1.100005, 1.100024));
        assertEquals(5, Transformation.newOne(1, 2, 3, 4, FLOAT_TRANSFORMATION, 0, 0, 0, PIP).roundPrecision());
        assertEquals(4, Transformation.newOne(1, 2, 3, 4, FIXED_ROUNDED_MID_TRANSFORMATION, 0, 0, 0, PIP).roundPrecision());
    }

    @Test
    void crossedInputIsRebuiltFromItsMid() {
        assertArrayEquals(new double[]{1.1, 1.1002}, apply(FLOAT_TRANSFORMATION, -1, 1, 0, 1.1002, 1.1));
        assertArrayEquals(new double[]{1.1001, 1.1003}, apply(FLOAT_MAXIMUM_TRANSFORMATION, 0, 2, 10, 1.1002, 1.1));
    }

    @Test
    void floatMaximumCrossedByShiftsCollapsesToTheMid() {
        assertArrayEquals(new double[]{1.1001, 1.1001}, apply(FLOAT_MAXIMUM_TRANSFORMATION, 3, -3, 10, 1.1, 1.1002));
    }

    @Test
    void fixedAskAndBidAreOnlyForStoredRecords() {
        assertThrows(IllegalArgumentException.class,
                () -> Transformation.newOne(1, 2, 3, 4, FIXED_ASK_TRANSFORMATION, 0, 0, 0, PIP));
        assertThrows(IllegalArgumentException.class,
                () -> Transformation.newOne(1, 2, 3, 4, FIXED_BID_TRANSFORMATION, 0, 0, 0, PIP));
        assertThrows(IllegalArgumentException.class, () -> Transformation.histOne(1, 2, 3, 4, "XYZ", 0, 0, 0, PIP));
        assertThrows(NullPointerException.class, () -> Transformation.newOne(1, 2, 3, 4, null, 0, 0, 0, PIP));
    }
}
