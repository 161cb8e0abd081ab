package fip.qcharts.common;

/**
 * Chart helpers.
 */
public final class ChartUtils {

    /**
     * Allowed candle time steps in milliseconds, ascending: 1, 5, 15 and 30 minutes, 1 and 4 hours,
     * 1 day, 1 week and 30 days. Every one lies in the range {@link ChartRequestParams#setTimeStep}
     * accepts.
     */
    public static final long[] TIME_STEP_GRADATIONS = {
            60000L,
            300000L,
            900000L,
            1800000L,
            3600000L,
            14400000L,
            86400000L,
            604800000L,
            2592000000L
    };

    private ChartUtils() {
    }
}
