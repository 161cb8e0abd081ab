package fip.qcharts.common;

/**
 * Range and step of a chart request; an end date of a realtime request is "now".
 */
public interface IChartRequestParams {

    long getStartDate();

    long getEndDate();

    int getDaysDuration();

    long getTimeStep();

    /**
     * True when the period wins over the step if the two conflict.
     */
    boolean hasPeriodPriority();

    boolean hasStepPriority();

    boolean isRealtime();

    boolean wasCorrected();

    /**
     * True when the request would give more than maxDataSize candles.
     */
    boolean isDataOverload(int maxDataSize);
}
