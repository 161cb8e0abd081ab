package fip.customers.commonlogic;

/**
 * Told by {@link PingerThread} when the pinged session has ended.
 */
public interface PingerListener {

    /**
     * Called once, when the server reports the session closed or the pinger cannot be created
     * after all retries.
     */
    void onSessionClosed();
}
