/*
 * Keeps a server session alive by pinging it from a daemon timer and tells a listener when the
 * session is gone. Each timer run creates a pinger bean through the service locator on a small
 * daemon pool and waits for it at most a tenth of the ping interval. It then pings with the
 * session id and schedules the next run. A creation failure retries at once up to the configured
 * limit, and a creation timeout retries after the short delay. A missing session or exhausted
 * retries ends the session. The listener field doubles as the liveness flag and is guarded by the
 * object's lock in close, finishSession and isAlive.
 */
package fip.customers.commonlogic;

import com.calravik.common.concurrent.DynamicExecutorService;
import com.google.common.base.Preconditions;

import fip.customers.etier.pinger.PingerHome;
import fip.customers.etier.pinger.PingerRemote;
import fip.utils.core.exception.DataNotFoundException;
import fip.utils.core.jndi.EJBServiceLocator;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Work starts in the constructor and stops only through close, session end, or an interrupted
 * wait.
 */
@Deprecated
public class PingerThread {

    protected final static Logger logger = LoggerFactory.getLogger("PingerThread");
    private final JNDIEnvironmentProps jndiEnvironmentProps;

    private final long sessionId;
    private final long pingTimeout;
    private final long recreateTimeout;
    private final int maxRetries;

    private final ExecutorService pool;


    private final Timer timer;
    private PingerListener pingerListener;

    public PingerThread(JNDIEnvironmentProps jndi, long sessionId, long pingInterval, PingerListener pingerListener) {
        Preconditions.checkNotNull(pingerListener, "pingerListener");
        jndiEnvironmentProps = jndi;
        this.sessionId = sessionId;
        // A zero or negative interval becomes 20000 ms, which makes recreateTimeout 2000 ms; an
        // interval of 500 gives a 50 ms creation wait.
        this.pingTimeout = pingInterval > 0 ? pingInterval : 20000;
        this.recreateTimeout = pingTimeout / 10;
        // The system property fip.pinger.max_retry, default 3, is read once per instance.
        this.maxRetries = Integer.getInteger("fip.pinger.max_retry", 3);
        this.pool = new DynamicExecutorService(new ThreadFactory() {
            private final AtomicLong counter = new AtomicLong();

            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, "PingerThreadPool-" + counter.getAndIncrement());
                // Pool threads and the timer thread are daemons, so pinging never keeps the JVM
                // alive by itself.
                result.setDaemon(true);
                return result;
            }
        }, 0, Integer.getInteger("fip.PingerThread.maxThreadCount", 5));
        this.timer = new Timer("PingerThread", true);
        this.pingerListener = pingerListener;
        timer.schedule(new PingerTask(), 0);
    }


    /**
     * Clears the listener without calling onSessionClosed, so the listener hears only about
     * sessions ended by the server or by exhausted retries; isAlive is false afterward.
     */
    public synchronized void close() {
        logger.debug("Requested to stop");
        timer.cancel();
        pingerListener = null;
    }

    private synchronized void finishSession() {
        logger.debug("finish session:{}", sessionId);
        // The null check limits notification to at most once, even if close ran first or two paths
        // both end the session.
        if (pingerListener != null) {
            timer.cancel();
            pingerListener.onSessionClosed();
            pingerListener = null;
        }
    }

    public synchronized boolean isAlive() {
        return pingerListener != null;
    }


    /**
     * Each run is a fresh task because a TimerTask cannot be scheduled twice. currentRetry counts
     * back-to-back creation failures.
     */
    private class PingerTask extends TimerTask {
        private final long currentRetry;

        private PingerTask() {
            this(0);
        }

        public PingerTask(long currentRetry) {
            this.currentRetry = currentRetry;
        }

        public void run() {
            logger.debug("pinger creating...");
            final Future<PingerRemote> future = pool.submit(new Callable<PingerRemote>() {
                @Override
                public PingerRemote call() {
                    return EJBServiceLocator.getInstance().createSlsb(jndiEnvironmentProps, PingerHome.class);
                }
            });

            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        future.get().remove();
                    } catch (Exception ignore) {
                    }
                }
            });
            PingerRemote pinger = null;
            try {
                pinger = future.get(recreateTimeout, TimeUnit.MILLISECONDS);
                logger.debug("pinger created");
            } catch (InterruptedException ignore) {
                // Returns without scheduling, so pinging stops while the listener stays set and
                // isAlive still reports true.
                return;
            } catch (ExecutionException e) {
                logger.error("can not create pinger", e.getCause());
                reconnect();
                return;
            } catch (TimeoutException e) {
                logger.warn("pinger timeout {} ms", recreateTimeout);
                recreate();
                return;
            }

            try {
                logger.debug("ping...");
                pinger.ping(sessionId);
                logger.debug("ping ok");
                schedule();
            } catch (DataNotFoundException e) {
                logger.info("session closed", e);
                finishSession();
            } catch (Exception e) {
                logger.error("pinger failed", e);
                schedule();
            }
        }

        private void reconnect() {
            // With the default of 3, tasks at retry 0, 1 and 2 reschedule and log 3, 2 and 1
            // retries left, and the task at retry 3 ends the session, so four failed creations in
            // a row end it.
            if (currentRetry < maxRetries) {
                logger.warn("retries left: {}", maxRetries - currentRetry);
                timer.schedule(new PingerTask(currentRetry + 1), 0);
            } else {
                logger.info("maximum retries exceeded");
                finishSession();
            }
        }

        private void recreate() {
            // Both recreate and schedule start the next task at retry 0, so the retry count resets
            // after a timeout or a completed ping attempt.
            timer.schedule(new PingerTask(), recreateTimeout);
        }

        private void schedule() {
            timer.schedule(new PingerTask(), pingTimeout);
        }
    }
}
