/*
 * Runs PingerThread against a PingerServerStub that it reaches over JNDI through the JDK's RMI
 * registry context factory. The first test checks that pings come no closer together than the
 * interval, that each cycle removes the bean it made, and that closing the session on the server
 * side stops the thread and notifies the listener once. The second makes every look-up fail and
 * counts contexts to check the retry limit read from fip.pinger.max_retry. The third checks that
 * close() stops the pings without any callback. await polls a condition for up to ten seconds.
 */
package fip.customers.commonlogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.customers.etier.pinger.PingerHome;
import fip.customers.etier.pinger.PingerServerStub;
import fip.utils.core.jndi.EJBServiceLocator;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

/**
 * PingerThread looks the pinger up over JNDI (the JDK's RMI registry provider) from the
 * loopback stand-in of the platform's server.
 */
class PingerThreadTest {

    /**
     * Pause between pings in milliseconds; kept short so three cycles finish quickly.
     */
    private static final long INTERVAL = 300;

    private static final class Listener implements PingerListener {
        /**
         * Atomic because the pinger thread increments it while the test thread reads it.
         */
        final AtomicInteger closed = new AtomicInteger();

        @Override
        public void onSessionClosed() {
            closed.incrementAndGet();
        }
    }

    /** Hands every context over to the JDK's RMI registry provider and counts the look-ups. */
    public static final class CountingFactory implements InitialContextFactory {
        /**
         * Static because JNDI creates the factory itself from its class name, so the test cannot
         * reach the instance.
         */
        static final AtomicInteger contexts = new AtomicInteger();

        @Override
        public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
            contexts.incrementAndGet();
            // The environment is copied and its factory swapped for the RMI one; without the swap,
            // the new InitialContext would call back into this factory without end.
            Hashtable<Object, Object> env = new Hashtable<>(environment);
            env.put(Context.INITIAL_CONTEXT_FACTORY, PingerServerStub.INITIAL_CONTEXT_FACTORY);
            return new InitialContext(env);
        }
    }

    private static JNDIEnvironmentProps jndi(PingerServerStub server) {
        return jndi(PingerServerStub.INITIAL_CONTEXT_FACTORY, server.providerUrl());
    }

    private static JNDIEnvironmentProps jndi(String initialContextFactory, String providerUrl) {
        JNDIEnvironmentProps props = new JNDIEnvironmentProps();
        props.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
        props.setProperty(Context.PROVIDER_URL, providerUrl);
        return props;
    }

    /**
     * Polls every 20 ms for up to 10 s, then asserts once more, so a timeout fails with a message
     * instead of returning quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in time");
    }

    @Test
    @DisplayName("session keep-alive: pings at the interval until the server closes the session")
    void sessionKeepAlive() throws Exception {
        try (PingerServerStub server = new PingerServerStub(true)) {
            server.openSession(42);
            Listener listener = new Listener();
            // No start() call follows: the test expects the constructor to launch the thread.
            PingerThread pinger = new PingerThread(jndi(server), 42, INTERVAL, listener);
            // A live list that the server keeps filling; the lambdas below read it again on each
            // poll.
            List<Long> pings = server.pingTimes(42);
            await(() -> pings.size() >= 3);
            assertTrue(pinger.isAlive());
            assertEquals(0, listener.closed.get());
            for (int i = 1; i < pings.size(); i++) {
                // The 15 ms slack allows for timer jitter: with a 300 ms interval, any gap of 285
                // ms or more passes.
                assertTrue(pings.get(i) - pings.get(i - 1) >= INTERVAL - 15, "pings closer than the interval: " + pings);
            }

            await(() -> server.removedBeans() >= 3); // each cycle removes the bean it created

            // Closing the session on the server side is what the pinger must notice on its next
            // ping.
            server.closeSession(42);
            await(() -> listener.closed.get() > 0);
            assertFalse(pinger.isAlive());
            int count = pings.size();
            // Three intervals with no new pings and no second callback show that the thread
            // stopped for good.
            Thread.sleep(3 * INTERVAL);
            assertEquals(1, listener.closed.get());
            assertEquals(count, pings.size());
        }
    }

    @Test
    @DisplayName("a look-up that keeps failing ends the session after fip.pinger.max_retry retries")
    void lookupFailureFinishesAfterMaxRetries() throws Exception {
        // The old value is saved so that finally can restore it or clear it.
        String old = System.getProperty("fip.pinger.max_retry");
        System.setProperty("fip.pinger.max_retry", "2");
        try (PingerServerStub server = new PingerServerStub(false)) {
            JNDIEnvironmentProps props = jndi(CountingFactory.class.getName(), server.providerUrl());
            // nothing is bound: the locator refuses (this also warms the look-up path up)
            assertThrows(IllegalStateException.class, () -> EJBServiceLocator.getInstance().createSlsb(props, PingerHome.class));
            // Resets the count after the warm-up look-up so that only the pinger's own look-ups
            // are counted.
            CountingFactory.contexts.set(0);

            Listener listener = new Listener();
            // a long interval leaves each look-up a generous time limit (a tenth of it)
            PingerThread pinger = new PingerThread(props, 7, 20_000, listener);
            await(() -> listener.closed.get() > 0);
            assertFalse(pinger.isAlive());
            // One first attempt plus the two retries set above.
            assertEquals(3, CountingFactory.contexts.get(), "first attempt and two retries");
            // Gives a stray late attempt time to show up as a second callback.
            Thread.sleep(200);
            assertEquals(1, listener.closed.get());
        } finally {
            if (old == null) {
                System.clearProperty("fip.pinger.max_retry");
            } else {
                System.setProperty("fip.pinger.max_retry", old);
            }
        }
    }

    @Test
    @DisplayName("close() stops the pings without telling the listener")
    void closeStopsPinging() throws Exception {
        try (PingerServerStub server = new PingerServerStub(true)) {
            server.openSession(5);
            Listener listener = new Listener();
            PingerThread pinger = new PingerThread(jndi(server), 5, INTERVAL, listener);
            List<Long> pings = server.pingTimes(5);
            await(() -> pings.size() >= 1);
            // close() is expected to have ended the thread by the time it returns.
            pinger.close();
            assertFalse(pinger.isAlive());
            // Waits half an interval so any ping already under way can land before the count is
            // taken.
            Thread.sleep(INTERVAL / 2);
            int count = pings.size();
            Thread.sleep(3 * INTERVAL);
            assertEquals(count, pings.size());
            assertEquals(0, listener.closed.get());
        }
    }
}
