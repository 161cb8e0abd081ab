/*
 * Holds one price bar (open, close, high, low) with an epoch-millisecond time and a volume,
 * created only through static factories that all call one private constructor. The constructor
 * checks that the prices are consistent within a 1e-10 tolerance. A bar that fails the check is
 * still built, but the failure is logged as an error with a stack trace, the time shown in the New
 * York zone, and optional trace text from the caller. Prices and volume stay mutable afterwards,
 * and the setters do not repeat the check. equals and hashCode cover all six fields.
 */
package fip.qcharts.common;

import java.io.Serializable;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Candlestick implements Serializable
{
    private static final Logger logger = LoggerFactory.getLogger(Candlestick.class.getSimpleName());
    private static final long serialVersionUID = -1514799087212674007L;
    /**
     * Tolerance for the consistency check, so floating-point noise in otherwise valid prices does
     * not raise the warning.
     */
    private static final double PRECISION = 1e-10;
    /**
     * Used wherever no trace supplier is given, so the constructor can format the message without
     * null checks.
     */
    private static final Supplier<String> EMPTY_SUPPLIER = () -> "";

    /**
     * Epoch milliseconds; the only field without a setter.
     */
    private final long time;
    private double open;
    private double close;
    private double high;
    private double low;
    private long volume;

    private Candlestick(long masterTime, double anOpen, double aClose,
            double aHigh, double aLow, long aVolume, @Nullable Supplier<String> traceInfoSupplier)
    {
        // Flags a low above the smallest of open, close and high, or an open or close above high.
        // Example: low 1.2, open 1.1, close 1.3, high 1.4 gives a minimum of 1.1; 1.2 > 1.1 +
        // 1e-10, so the bar is logged.
        if (aLow > Math.min(aHigh, Math.min(anOpen, aClose)) + PRECISION
                || Math.max(anOpen, aClose) > aHigh + PRECISION) {
            ZonedDateTime problemTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(masterTime),
                    ZoneId.of("America/New_York"));
            // The supplier is only invoked on this error path, so building trace text costs
            // nothing for valid bars; a null supplier yields empty text.
            String traceInfo = (traceInfoSupplier == null) ?
                    EMPTY_SUPPLIER.get() : traceInfoSupplier.get();
            String message = String.format("WARNING! WRONG CANDLE. SEE BACKEND LOGS\n"
                            + " CANDLE low: %s, open: %s, close: %s, high: %s, ~: %s, volume: %d,"
                            + " masterTime: %d ( %s %s ), %s", aLow, anOpen, aClose, aHigh,
                    PRECISION, aVolume, masterTime, problemTime, problemTime.getDayOfWeek(),
                    traceInfo);
            // The exception is created only to record the call stack in the log; it is never
            // thrown, and construction continues.
            logger.error(message, new IllegalArgumentException("CALL STACK"));
        }

        time = masterTime;
        open = anOpen;
        close = aClose;
        high = aHigh;
        low = aLow;
        volume = aVolume;
    }

    public static Candlestick getCandlestick(long masterTime, double open,
            double close, double high, double low, long volume)
    {
        return new Candlestick(masterTime, open, close, high, low, volume, EMPTY_SUPPLIER);
    }

    public static Candlestick getCandlestick(long masterTime, double open, double close,
            double high, double low, long volume,
            @Nullable Supplier<String> traceInfoSupplier)
    {
        return new Candlestick(masterTime, open, close, high, low, volume, traceInfoSupplier);
    }

    /**
     * Flat bar with all four prices equal, which always passes the check.
     */
    public static Candlestick getCandlestick(long masterTime, double generalPrice, long volume)
    {
        return new Candlestick(masterTime, generalPrice, generalPrice, generalPrice, generalPrice,
                              volume, EMPTY_SUPPLIER);
    }

    /**
     * Copies through the constructor, so a source whose setters have made it inconsistent is
     * logged again.
     */
    public static Candlestick getCandlestick(Candlestick aCandlestick)
    {
        return new Candlestick(aCandlestick.getLongTime(), aCandlestick.getOpen(),
                aCandlestick.getClose(), aCandlestick.getHigh(), aCandlestick.getLow(),
                aCandlestick.getVolume(), EMPTY_SUPPLIER);
    }

    public double getOpen()
    {
        return open;
    }

    public void setOpen(final double value)
    {
        this.open = value;
    }

    public double getClose()
    {
        return close;
    }

    public void setClose(final double value)
    {
        this.close = value;
    }

    public double getHigh()
    {
        return high;
    }

    public void setHigh(final double value)
    {
        this.high = value;
    }

    public double getLow()
    {
        return low;
    }

    public void setLow(final double value)
    {
        this.low = value;
    }

    /**
     * Timestamp.toString renders in the JVM default time zone as yyyy-mm-dd hh:mm:ss.fffffffff,
     * unlike the New York zone used in the warning.
     */
    public String getStringTime()
    {
        final Timestamp t = new Timestamp(time);
        return t.toString();
    }

    public long getLongTime()
    {
        return time;
    }

    /**
     * Adds to the running total and returns the new volume.
     */
    public long increaseVolume(long value)
    {
        this.volume += value;
        return volume;
    }

    public long getVolume()
    {
        return volume;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Candlestick that = (Candlestick) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.close, close) != 0)
        {
            return false;
        }
        if (Double.compare(that.high, high) != 0)
        {
            return false;
        }
        if (Double.compare(that.low, low) != 0)
        {
            return false;
        }
        if (Double.compare(that.open, open) != 0)
        {
            return false;
        }
        if (time != that.time)
        {
            return false;
        }
        if (volume != that.volume)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        long temp;
        result = (int) (time ^ (time >>> 32));
        // The != 0.0 test maps both 0.0 and -0.0 to 0, so they share a hash; this stays consistent
        // with equals, which only splits them further.
        temp = open != 0.0d ? Double.doubleToLongBits(open) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = close != 0.0d ? Double.doubleToLongBits(close) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = high != 0.0d ? Double.doubleToLongBits(high) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = low != 0.0d ? Double.doubleToLongBits(low) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        result = 29 * result + (int) (volume ^ (volume >>> 32));
        return result;
    }
}
