/*
 * Serializes work on one account's operation ids through a lock flag and the last id, which is
 * held in an AccountOperationCounterCore. A caller first takes the flag with
 * lockByAccountOperationId, waiting up to maxPeriodsNumber sleeps of waitPeriod milliseconds if
 * another caller holds it. It later calls setAccountOperationId, which moves the stored id forward
 * and clears the flag. initAccountOperationId seeds the id only while the flag is clear.
 */
package fip.accounts.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountOperationCounter {
    private static final Logger logger = LoggerFactory.getLogger("Accounts_AccountOperationCounter");
    private final long waitPeriod;
    private final int maxPeriodsNumber;
    private final AccountOperationCounterCore accOperationCounterCore;
    /**
     * Becomes true the first time setAccountOperationId stores an id; until then, a mismatched old
     * id is not logged.
     */
    private boolean isDefined;
    private boolean isLocked;

    public AccountOperationCounter(long accountId, long waitPeriod, int maxPeriodsNumber) {
        this.isDefined = false;
        this.isLocked = false;
        this.accOperationCounterCore = new AccountOperationCounterCore(accountId);
        this.waitPeriod = waitPeriod;
        this.maxPeriodsNumber = maxPeriodsNumber;
    }

    /**
     * Ids below the current id, or 0, are refused. A free counter is checked and locked in one
     * synchronized step; the lock taken when the wait runs out is not synchronized.
     */
    public boolean lockByAccountOperationId(long newAccountOperationId) {
        if (newAccountOperationId < this.accOperationCounterCore.getAccountOperationId()) {
            return false;
        } else if (newAccountOperationId == 0L) {
            return false;
        } else {
            final boolean wasLocked;
            // Reading and setting the flag together means that only one of several racing callers
            // sees it free.
            synchronized (this) {
                wasLocked = this.isLocked;
                this.isLocked = true;
            }
            if (wasLocked) {
                // i counts only wake-ups that still find the flag set; e.g. waitPeriod 10 and
                // maxPeriodsNumber 5 allow about 50 ms of waiting.
                int i = 0;

                while (i < this.maxPeriodsNumber) {
                    try {
                        Thread.sleep(this.waitPeriod);
                    } catch (InterruptedException e) {
                        logger.error("During sleep({}) this={}", this.waitPeriod, this, e);
                    }

                    synchronized (this) {
                        if (this.isLocked) {
                            ++i;
                            continue;
                        }

                        // The previous holder may have moved the stored id past this one while it
                        // held the flag.
                        if (newAccountOperationId < this.accOperationCounterCore.getAccountOperationId()) {
                            return false;
                        }

                        this.isLocked = true;
                        return this.isLocked;
                    }
                }

                logger.warn("MaxPeriodsNumber={} was exceeded! i={} this={}", this.maxPeriodsNumber, i, this);
            }

            // Reached when the flag was free at first, or after the wait ran out; in the latter
            // case the flag is taken even though the other holder never cleared it.
            this.isLocked = true;
            return this.isLocked;
        }
    }

    /**
     * Both ids can only raise the stored id. E.g. with stored 5, new 7 and old 9, the id becomes 7
     * and then 9 with a warning; with new 3 and old 4 it stays 5. The flag is then cleared.
     */
    public synchronized void setAccountOperationId(long newAccountOperationId, long oldAccountOperationId) {
        if (oldAccountOperationId != this.accOperationCounterCore.getAccountOperationId() && this.isDefined) {
            logger.error("setAccountOperationId(newAOId={} oldAOId={}) oldAOId != AOId ({} != {}) this={}", newAccountOperationId, oldAccountOperationId, oldAccountOperationId, this.accOperationCounterCore.getAccountOperationId(), this);
        }

        if (newAccountOperationId > this.accOperationCounterCore.getAccountOperationId()) {
            // A zero id, which can get here only while the stored id is negative, is not stored.
            if (newAccountOperationId == 0L) {
                return;
            }

            this.accOperationCounterCore.setAccountOperationId(newAccountOperationId);
            this.isDefined = true;
        }

        if (oldAccountOperationId > this.accOperationCounterCore.getAccountOperationId()) {
            if (oldAccountOperationId == 0L) {
                return;
            }

            logger.warn("setAccountOperationId(newAOId={} oldAOId={}) passed oldAOId > AOId ({} > {}): so oldAOId changes AOId this={}", newAccountOperationId, oldAccountOperationId, oldAccountOperationId, this.accOperationCounterCore.getAccountOperationId(), this);
            this.accOperationCounterCore.setAccountOperationId(oldAccountOperationId);
            this.isDefined = true;
        }

        this.isLocked = false;
    }

    public final long getAccountOperationId() {
        return this.accOperationCounterCore.getAccountOperationId();
    }

    /**
     * Not synchronized, and it leaves isDefined unchanged, so a seeded id does not turn on the
     * mismatch log.
     */
    public void initAccountOperationId(long newAccountOperationId) {
        if (newAccountOperationId > this.accOperationCounterCore.getAccountOperationId() && !this.isLocked) {
            this.accOperationCounterCore.setAccountOperationId(newAccountOperationId);
        }
    }

    public AccountOperationCounterCore getAccOperationCounterCore() {
        return this.accOperationCounterCore;
    }

    public String toString() {
        return "accId=" + this.accOperationCounterCore.getAccountId() + " waitPeriod=" + this.waitPeriod + " maxPeriodsNumber=" + this.maxPeriodsNumber + " accOpId=" + this.accOperationCounterCore.getAccountOperationId() + "[isDefined=" + this.isDefined + "] isLocked=" + this.isLocked;
    }
}
