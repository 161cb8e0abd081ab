package com.calravik.common.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool that starts a new thread for a task whenever no thread is idle, up to its maximum,
 * and only then queues tasks (a plain ThreadPoolExecutor with an unbounded queue never grows past
 * its core size). Threads above the core size end after a minute without work.
 */
public class DynamicExecutorService extends ThreadPoolExecutor {

    private static final long KEEP_ALIVE_SECONDS = 60L;

    /**
     * Tasks handed to execute and not yet finished, running or queued.
     */
    private final AtomicInteger submittedCount = new AtomicInteger();

    /**
     * @param threadFactory factory of the pool's threads
     * @param corePoolSize  threads kept alive while idle
     * @param maxPoolSize   most threads run at once
     */
    public DynamicExecutorService(ThreadFactory threadFactory, int corePoolSize, int maxPoolSize) {
        super(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new TaskQueue(), threadFactory,
                new QueueWhenFullPolicy());
        ((TaskQueue) getQueue()).executor = this;
    }

    @Override
    public void execute(Runnable command) {
        submittedCount.incrementAndGet();
        try {
            super.execute(command);
        } catch (RuntimeException | Error e) {
            submittedCount.decrementAndGet();
            throw e;
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        submittedCount.decrementAndGet();
        super.afterExecute(r, t);
    }

    /**
     * Refuses a task while the pool may still grow and every thread is busy, so that the executor
     * starts a new thread for it.
     */
    private static final class TaskQueue extends LinkedBlockingQueue<Runnable> {
        private static final long serialVersionUID = 1L;

        private transient volatile DynamicExecutorService executor;

        @Override
        public boolean offer(Runnable task) {
            final DynamicExecutorService pool = executor;
            if (pool == null) {
                return super.offer(task);
            }
            final int poolSize = pool.getPoolSize();
            if (pool.submittedCount.get() <= poolSize || poolSize >= pool.getMaximumPoolSize()) {
                return super.offer(task);
            }
            return false;
        }

        boolean forceOffer(Runnable task) {
            return super.offer(task);
        }
    }

    /**
     * A task refused because the pool reached its maximum meanwhile is queued after all; only a
     * shut-down pool rejects.
     */
    private static final class QueueWhenFullPolicy implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor pool) {
            if (pool.isShutdown() || !((TaskQueue) pool.getQueue()).forceOffer(task)) {
                throw new RejectedExecutionException("Task " + task + " rejected from " + pool);
            }
        }
    }
}
