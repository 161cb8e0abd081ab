/*
 * Tests ChartRequestParams, a chart request that either counts a number of days back from now
 * (realtime) or has a fixed start and end, together with a time step. isDataOverload is true when
 * the candle count exceeds the limit, a partial last step counting as a candle. correctOverload
 * brings the count within the limit: without period priority it moves the start closer and keeps
 * the step; with period priority it raises the step to a gradation, and shortens the range only
 * when the largest step is not enough. It also tests Candlestick building, which traces
 * inconsistent candles but keeps them.
 */
package fip.qcharts.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ChartRequestParamsTest {

    private static final long DAY = 86400000L;
    private static final long MIN = 60000L;
    private static final long END = 1_700_000_000_000L;

    @Test
    @DisplayName("chart ranges and candles")
    void chartRangesAndCandles() {
        long before = System.currentTimeMillis();
        // Realtime: 2 days back from now with 5-minute steps, no period priority.
        ChartRequestParams realtime = new ChartRequestParams(2, 5 * MIN, false);
        assertTrue(realtime.isRealtime());
        assertTrue(realtime.getStartDate() >= before - 2 * DAY && realtime.getEndDate() >= before);
        // 2 days of 5-minute steps are 576 candles, so a limit of 576 holds and 575 overloads.
        assertFalse(realtime.isDataOverload(576));
        assertTrue(realtime.isDataOverload(575));

        // 10 fixed days of hourly steps are 240 candles: limit 239 overloads, 240 does not.
        ChartRequestParams fixed = new ChartRequestParams(END - 10 * DAY, END, 60 * MIN, false);
        assertFalse(fixed.isRealtime());
        assertEquals(10, fixed.getDaysDuration());
        assertEquals(END, fixed.getEndDate());
        assertTrue(fixed.isDataOverload(239));
        assertFalse(fixed.isDataOverload(240));

        // Arguments are time, open, close, high, low and volume; increaseVolume returns the new
        // total 5 + 3 = 8.
        Candlestick candle = Candlestick.getCandlestick(END, 1.10, 1.12, 1.13, 1.09, 5);
        assertEquals(8, candle.increaseVolume(3));
        assertEquals(candle, Candlestick.getCandlestick(candle));
    }

    @Test
    void fixedRangeOverloadCorrection() {
        ChartRequestParams byStep = new ChartRequestParams(END - 10 * DAY, END, 60 * MIN, false);
        // Without period priority the hourly step stays and the start moves to 48 hours before the
        // end, which stays put.
        byStep.correctOverload(48);
        assertTrue(byStep.wasCorrected());
        assertEquals(END - 2 * DAY, byStep.getStartDate());
        assertEquals(2, byStep.getDaysDuration());
        assertEquals(60 * MIN, byStep.getTimeStep());
        assertFalse(byStep.isDataOverload(48));

        ChartRequestParams byPeriod = new ChartRequestParams(END - 10 * DAY, END, 60 * MIN, true);
        // 864 000 000 ms over 100 candles is 2.4 hours per candle, rounded up to the next
        // gradation of 4 hours, which gives 60 candles while the start stays.
        byPeriod.correctOverload(100); // 8 640 000 ms needed: the 4-hour gradation
        assertEquals(240 * MIN, byPeriod.getTimeStep());
        assertEquals(END - 10 * DAY, byPeriod.getStartDate());
        assertFalse(byPeriod.isDataOverload(100));

        // a partial last step counts as a candle
        assertTrue(new ChartRequestParams(END - 10 * DAY - 1, END, 60 * MIN, false).isDataOverload(240));
    }

    @Test
    void periodTooLongForLargestStepShortensRange() {
        // 1000 days at the largest step of 30 days (2592000000 ms) is still 34 candles. The start
        // is therefore moved to 10 × 30 = 300 days before the end.
        ChartRequestParams params = new ChartRequestParams(END - 1000 * DAY, END, DAY, true);
        params.correctOverload(10);
        assertEquals(2592000000L, params.getTimeStep());
        assertEquals(END - 300 * DAY, params.getStartDate());
        assertTrue(params.hasPeriodPriority());
        assertTrue(params.wasCorrected());
        assertFalse(params.isDataOverload(10));
    }

    @Test
    void realtimeOverloadCorrection() {
        ChartRequestParams byStep = new ChartRequestParams(7, 5 * MIN, false);
        // Days are cut to whole days, 3, and counted back from now.
        byStep.correctOverload(1000); // 3.47 days of five-minute candles
        assertEquals(3, byStep.getDaysDuration());
        assertTrue(byStep.getStartDate() <= System.currentTimeMillis() - 3 * DAY);
        assertFalse(byStep.isDataOverload(1000));

        // Ten one-minute candles fit in far less than a day, yet the range keeps at least one day.
        ChartRequestParams tiny = new ChartRequestParams(7, MIN, false);
        tiny.correctOverload(10);
        assertEquals(1, tiny.getDaysDuration());

        ChartRequestParams byPeriod = new ChartRequestParams(7, MIN, true);
        // The period of 7 days is kept and only the step grows.
        byPeriod.correctOverload(1000); // 604 800 ms needed: the 15-minute gradation
        assertEquals(15 * MIN, byPeriod.getTimeStep());
        assertEquals(7, byPeriod.getDaysDuration());
        assertFalse(byPeriod.isDataOverload(1000));
    }

    @Test
    void switchingBetweenRealtimeAndFixed() {
        ChartRequestParams params = new ChartRequestParams(3, 5 * MIN, false);
        // Setting an end date turns a realtime request into a fixed one.
        params.setEndDate(END);
        assertFalse(params.isRealtime());
        assertEquals(END, params.getEndDate());
        // setRealtime makes the request realtime again and moves the end to the current time,
        // which the test expects to be later than END.
        params.setRealtime();
        assertTrue(params.isRealtime());
        assertTrue(params.getEndDate() > END);

        // The copy keeps the dates, the period priority and the fixed mode.
        ChartRequestParams copy = new ChartRequestParams(new ChartRequestParams(END - DAY, END, 15 * MIN, true));
        assertEquals(END - DAY, copy.getStartDate());
        assertEquals(END, copy.getEndDate());
        assertTrue(copy.hasPeriodPriority() && !copy.isRealtime());
    }

    @Test
    void timeStepsOutsideMinuteToYearRefused() {
        // Steps must lie between one minute and 365 days inclusive, for both constructors and for
        // setTimeStep.
        assertThrows(IllegalArgumentException.class, () -> new ChartRequestParams(1, MIN - 1, false));
        assertThrows(IllegalArgumentException.class, () -> new ChartRequestParams(END - DAY, END, 365 * DAY + 1, false));
        ChartRequestParams params = new ChartRequestParams();
        params.setTimeStep(365 * DAY);
        // A refused setTimeStep leaves the earlier step.
        assertThrows(IllegalArgumentException.class, () -> params.setTimeStep(0));
        assertEquals(365 * DAY, params.getTimeStep());
    }

    @Test
    void inconsistentCandleIsKeptAndTraced() {
        AtomicInteger traced = new AtomicInteger();
        Supplier<String> trace = () -> "trace" + traced.incrementAndGet();

        // Differences of 1e-11 from the close or the open are tolerated and not traced.
        Candlestick.getCandlestick(END, 1.10, 1.12, 1.12 - 1e-11, 1.10 + 1e-11, 1, trace);
        assertEquals(0, traced.get());

        Candlestick highBelowClose = Candlestick.getCandlestick(END, 1.10, 1.12, 1.11, 1.09, 1, trace);
        // A high below the close is traced but kept as given.
        assertEquals(1.11, highBelowClose.getHigh());
        Candlestick.getCandlestick(END, 1.10, 1.12, 1.13, 1.11, 1, trace);
        assertEquals(2, traced.get());
        // The low 1.11 is above the close 1.10, yet a null trace supplier is accepted and a candle
        // is still returned.
        assertNotNull(Candlestick.getCandlestick(END, 1.12, 1.10, 1.13, 1.11, 1, null));

        // The two-rate form builds a flat candle with all four prices equal; equality also
        // compares volume.
        Candlestick flat = Candlestick.getCandlestick(END, 1.5, 2);
        assertEquals(Candlestick.getCandlestick(END, 1.5, 1.5, 1.5, 1.5, 2), flat);
        assertNotEquals(Candlestick.getCandlestick(END, 1.5, 1.5, 1.5, 1.5, 3), flat);
    }
}
