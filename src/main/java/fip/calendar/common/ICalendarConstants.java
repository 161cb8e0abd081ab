package fip.calendar.common;

/**
 * Shared constants of the trading calendar.
 */
public interface ICalendarConstants {
}
