/*
 * Describes a chart data request as a time window plus a candle step. The request is either
 * realtime, with its end following the clock, or bounded by a fixed end date. Setting the start or
 * end recomputes daysDuration, and setting the days moves the start back from the end.
 * isDataOverload estimates the candle count against a limit. correctOverload then either coarsens
 * the step to a standard gradation (period priority) or shortens the window (step priority), and
 * marks the request as corrected. Equality and hashing use only the start, end and step.
 */
package fip.qcharts.common;

import com.google.common.base.Preconditions;

import fip.utils.i18n.ResourceFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartRequestParams implements Serializable, IChartRequestParams
{
    private static final long serialVersionUID = -7676060588855912685L;

    /**
     * Whole days in the window; updateDayDuration keeps it at least 1 once a start is set.
     */
    protected int daysDuration;

    /**
     * Epoch milliseconds, where 0 means unset: toString prints N/A and updateDayDuration skips the
     * recalculation.
     */
    protected long startDate;
    protected long endDate;

    /**
     * Default step is five minutes (300000 ms).
     */
    protected long timeStep = 300000L;

    protected boolean isRealtime = true;

    //allows to choose period priority instead of step priority when properties are conflicted
    protected boolean hasPeriodPriority;

    /**
     * Set only by correctOverload, or copied from another request.
     */
    protected boolean wasCorrected;

    public ChartRequestParams()
    {
    }

    /**
     * Realtime request by duration: the start is derived as now minus the given number of days.
     */
    public ChartRequestParams(int aDuration, long aTimeStep, boolean hasPeriodPriority)
    {
        daysDuration = aDuration;
        isRealtime = true;
        setTimeStep(aTimeStep);
        this.hasPeriodPriority = hasPeriodPriority;

        wasCorrected = false;

        updateStartTime();
    }

    public ChartRequestParams(long aStartDate, long aEndDate, long aTimeStep, boolean hasPeriodPriority)
    {
        // The end is set before the start so that the duration recalculated by setStartDate sees
        // the real end. An end of 0 matches the field's default, so setEndDate does nothing and
        // the request stays realtime.
        setEndDate(aEndDate);
        setStartDate(aStartDate);
        setTimeStep(aTimeStep);

        this.hasPeriodPriority = hasPeriodPriority;

        wasCorrected = false;
    }

    /**
     * Fields are copied directly, bypassing the setters' recalculation, but the step is still
     * range-checked. A realtime source reports the current time as its end, so the copy stores
     * that moment.
     */
    public ChartRequestParams(IChartRequestParams params)
    {
        startDate = params.getStartDate();
        endDate = params.getEndDate();
        daysDuration = params.getDaysDuration();
        setTimeStep(params.getTimeStep());

        hasPeriodPriority = params.hasPeriodPriority();
        isRealtime = params.isRealtime();
        wasCorrected = params.wasCorrected();
    }

    @Override
    public long getStartDate()
    {
        return startDate;
    }

    public void setStartDate(long value)
    {
        if (startDate != value)
        {
            this.startDate = value;
            updateDayDuration();
        }
    }

    @Override
    public long getEndDate()
    {
        // In realtime mode every call reads the clock and the stored endDate is ignored.
        return isRealtime ? System.currentTimeMillis() : endDate;
    }

    public void setEndDate(long value)
    {
        if (endDate != value)
        {
            // Zero switches to realtime and stores the current time as a snapshot; any other value
            // fixes the end and leaves realtime mode.
            isRealtime = value == 0;
            if (isRealtime)
            {
                endDate = System.currentTimeMillis();
            } else
            {
                endDate = value;
            }
            updateDayDuration();
        }
    }

    @Override
    public int getDaysDuration()
    {
        return daysDuration;
    }

    public void setDaysDuration(int value)
    {
        if (daysDuration != value)
        {
            this.daysDuration = value;
            // Keeps the end and moves the start back by the new number of days.
            updateStartTime();
        }
    }

    @Override
    public long getTimeStep()
    {
        return timeStep;
    }

    public void setTimeStep(long value)
    {
        // Allowed range is 60000 ms (one minute) to 31536000000 ms (365 days); a value outside it
        // throws IllegalArgumentException.
        Preconditions.checkArgument(value >= 60000L && value <= 31536000000L,
                "time step should be between minute and year, but timeStep=%s", value);
        this.timeStep = value;
    }

    @Override
    public boolean hasPeriodPriority()
    {
        return hasPeriodPriority;
    }

    @Override
    public boolean hasStepPriority()
    {
        return !hasPeriodPriority;
    }

    @Override
    public boolean isRealtime()
    {
        return isRealtime;
    }

    @Override
    public boolean wasCorrected()
    {
        return wasCorrected;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof lets subclasses compare equal; realtime mode, duration and priority are
        // ignored.
        if (!(o instanceof ChartRequestParams))
        {
            return false;
        }

        ChartRequestParams other = (ChartRequestParams) o;
        return (this.endDate == other.endDate) &&
                (this.startDate == other.startDate) &&
                (this.timeStep == other.timeStep);
    }

    @Override
    public int hashCode()
    {
        int result;
        result = (int) (startDate ^ (startDate >>> 32));
        result = 29 * result + (int) (endDate ^ (endDate >>> 32));
        result = 29 * result + (int) (timeStep ^ (timeStep >>> 32));
        return result;
    }

    @Override
    public String toString()
    {
        final SimpleDateFormat dateFormat =
                new SimpleDateFormat("MM/dd/yy HH:mm", ResourceFactory.getDefaultLocale());
        if (isRealtime())
        {
            return "ChartRequestParams: REALTIME "
                    + " Duration (days): " + daysDuration
                    + " StartDate: " + (startDate == 0 ? "N/A" : dateFormat.format(new Date(startDate)))
                    + " timeStep (min): " + timeStep / 60000L;
        } else
        {
            return "ChartRequestParams: "
                    + " StartDate: " + (startDate == 0 ? "N/A" : dateFormat.format(new Date(startDate)))
                    + " EndDate: " + (endDate == 0 ? "N/A" : dateFormat.format(new Date(endDate)))
                    + " timeStep (min): " + timeStep / 60000L;
        }
    }

    /**
     * Only logs warnings about unset bounds; it changes nothing and throws nothing.
     */
    protected void inspect()
    {
        Logger logger = LoggerFactory.getLogger("charts");
        if (isRealtime)
        {
            if (daysDuration < 1)
            {
                logger.warn("The duration isn't specified for the realtime chart!");
            }
        } else
        {
            if (startDate <= 0)
            {
                logger.warn("The start date isn't specified for the chart!");
            }
            if (endDate <= 0)
            {
                logger.warn("The end date isn't specified for the chart!");
            }
        }
    }

    public void setHasPeriodPriority(boolean hasPeriodPriority)
    {
        this.hasPeriodPriority = hasPeriodPriority;
    }

    public void setRealtime()
    {
        if (!isRealtime)
        {
            isRealtime = true;
            // Runs after the flag is set so that setEndDate replaces the old fixed end with a
            // clock snapshot; if endDate is already 0, nothing changes.
            setEndDate(0);
        }
    }

    protected void updateDayDuration()
    {
        if (startDate != 0)
        {
            long tempEndDate = isRealtime ? System.currentTimeMillis() : endDate;
            // Integer division truncates before floor is applied. Example: a 2.5-day window gives
            // 2; a window under one day is raised to 1.
            int tempDaysDuration = (int) Math.floor((tempEndDate - startDate) / 86400000L);
            daysDuration = Math.max(tempDaysDuration, 1);
        }
    }

    protected void updateStartTime()
    {
        long tempEndDate = isRealtime ? System.currentTimeMillis() : endDate;
        // Example: 3 days gives a start 259200000 ms before now.
        startDate = tempEndDate - (86400000L * this.daysDuration);
    }

    @Override
    public boolean isDataOverload(int maxDataSize)
    {
        inspect();
        if (isRealtime)
        {
            // Realtime counts use daysDuration, not the start. Example: 7 days at a 300000 ms step
            // is 604800000 / 300000 = 2016 candles, which exceeds a limit of 1000.
            long candlesCount = (daysDuration * 86400000L) / timeStep;
            return candlesCount > maxDataSize;
        } else
        {
            long duration = endDate - startDate;
            // Ceiling division, so a partial last candle is counted. Example: 600000 ms at a
            // 240000 ms step gives 2 + 1 = 3.
            long possibleCandlesCount = (duration / timeStep) + ((duration % timeStep == 0) ? 0 : 1);
            return possibleCandlesCount > maxDataSize;
        }

    }

    /**
     * A maxCandlesCount of zero makes the period branch throw ArithmeticException. An unset
     * duration or start returns early, leaving wasCorrected unchanged.
     */
    public void correctOverload(int maxCandlesCount)
    {
        if (hasPeriodPriority)
        {
            long newTimeStep = 0l;
            if (isRealtime)
            {
                if (daysDuration == 0) { return; }
                // Example: 30 days and 1000 candles need at least 2592000 ms per candle; the loop
                // picks the first gradation at or above that.
                newTimeStep = daysDuration * 86400000L / maxCandlesCount;
            } else
            {
                if (startDate == 0) { return; }
                newTimeStep = (endDate - startDate) / maxCandlesCount;
            }
            boolean isFound = false;
            for (int index = 0; index < ChartUtils.TIME_STEP_GRADATIONS.length; index++)
            {
                if (newTimeStep <= ChartUtils.TIME_STEP_GRADATIONS[index])
                {
                    setTimeStep(ChartUtils.TIME_STEP_GRADATIONS[index]);
                    isFound = true;
                    break;
                }
            }
            // No gradation is large enough: use the largest one, then shorten the window under
            // temporary step priority. The finally block restores period priority even if the
            // nested call throws.
            if (!isFound)
            {
                setTimeStep(ChartUtils.TIME_STEP_GRADATIONS[ChartUtils.TIME_STEP_GRADATIONS.length - 1]);
                hasPeriodPriority = false;
                try
                {
                    correctOverload(maxCandlesCount);
                } finally
                {
                    hasPeriodPriority = true;
                }
            }
        } else
        {
            long newStartDate = 0l;
            if (isRealtime)
            {
                // Example: 300000 ms × 1000 candles = 300000000 ms, which is 3 whole days; the
                // result is at least 1.
                int newDayDuration = (int) Math.floor(timeStep * maxCandlesCount / 86400000L);
                newDayDuration = Math.max(newDayDuration, 1);
                setDaysDuration(newDayDuration);
            } else
            {
                // Uses the stored endDate rather than getEndDate. Example: a 60000 ms step and 500
                // candles put the start 30000000 ms before the end.
                newStartDate = endDate - timeStep * maxCandlesCount;
                setStartDate(newStartDate);
            }
        }
        wasCorrected = true;
    }
}
