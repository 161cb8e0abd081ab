package fip.calendar.common;

/**
 * Receives forex day changes of a dealing desk.
 */
public interface IFxDayChangeTopicListener {

    /**
     * Called when the forex day of the given dealing desk has changed.
     */
    void fireChangeForexDay(long mmId);
}
