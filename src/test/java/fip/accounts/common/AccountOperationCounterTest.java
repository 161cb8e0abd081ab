/*
 * Exercises AccountOperationCounter, a per-account gate that admits operation ids in rising order.
 * lockByAccountOperationId takes the lock for an id, setAccountOperationId releases it and records
 * an id, and initAccountOperationId seeds the id while the counter is unlocked. As the tests use
 * it, the constructor's second and third arguments act as a pause in milliseconds and a number of
 * retries, after which a waiter takes the lock anyway. The last test checks which AccountOperation
 * fields take part in equality.
 */
package fip.accounts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class AccountOperationCounterTest {

    @Test
    @DisplayName("per-account operation-id lock")
    void operationIdLock() {
        AccountOperationCounter counter = new AccountOperationCounter(1, 20, 3);
        assertTrue(counter.lockByAccountOperationId(5));

        long start = System.nanoTime();
        assertTrue(counter.lockByAccountOperationId(6)); // waits 3 x 20 ms, then takes the lock anyway
        // Three retries of 20 ms give a 60 ms lower bound, so this proves the second lock waited
        // instead of being granted at once.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(60));

        // Recording 6 releases the lock; the other argument, 0, is below 6, so the stored id
        // becomes 6.
        counter.setAccountOperationId(6, 0);
        assertEquals(6, counter.getAccountOperationId());
        assertTrue(counter.lockByAccountOperationId(7)); // unlocked: no wait
    }

    @Test
    void zeroOrOlderIdsAreRefused() {
        AccountOperationCounter counter = new AccountOperationCounter(1, 1, 1);
        // A zero id is refused even on a fresh counter, before any id has been recorded.
        assertFalse(counter.lockByAccountOperationId(0));
        counter.initAccountOperationId(10);
        // After seeding 10, the older id 9 is refused but the equal id 10 is admitted.
        assertFalse(counter.lockByAccountOperationId(9));
        assertTrue(counter.lockByAccountOperationId(10));
    }

    @Test
    void aWaiterReleasedByANewerIdGivesUp() throws Exception {
        // Five hundred retries of 10 ms keep the waiter busy for up to 5 s, so only a release can
        // end its wait early.
        AccountOperationCounter counter = new AccountOperationCounter(1, 10, 500);
        assertTrue(counter.lockByAccountOperationId(5));
        CompletableFuture<Boolean> late = CompletableFuture.supplyAsync(() -> counter.lockByAccountOperationId(6));
        // The pause lets the async waiter start retrying before the counter is released.
        Thread.sleep(50);
        // Recording 8 frees the lock but leaves the waiting id 6 behind the current id, so the
        // waiter returns false instead of taking the lock.
        counter.setAccountOperationId(8, 0);
        assertFalse(late.get(5, TimeUnit.SECONDS)); // 6 is now older than 8

        assertTrue(counter.lockByAccountOperationId(9));
        CompletableFuture<Boolean> next = CompletableFuture.supplyAsync(() -> counter.lockByAccountOperationId(10));
        Thread.sleep(50);
        // The stored id stays at least 9, so the waiting 10 is still newer and takes the freed
        // lock.
        counter.setAccountOperationId(9, 8);
        assertTrue(next.get(5, TimeUnit.SECONDS)); // takes the lock as soon as it is free
    }

    @Test
    void setRaisesTheIdOnlyAndUnlocks() {
        AccountOperationCounter counter = new AccountOperationCounter(1, 1, 1);
        counter.initAccountOperationId(10);
        // Seeding a lower id does not lower the stored 10.
        counter.initAccountOperationId(4);
        assertEquals(10, counter.getAccountOperationId());

        assertTrue(counter.lockByAccountOperationId(11));
        // While id 11 holds the lock, seeding has no effect.
        counter.initAccountOperationId(20); // ignored while locked
        assertEquals(10, counter.getAccountOperationId());
        counter.setAccountOperationId(7, 10); // lower id: kept at 10, but unlocked
        assertEquals(10, counter.getAccountOperationId());
        counter.setAccountOperationId(11, 15); // an old id above the current one wins
        assertEquals(15, counter.getAccountOperationId());
        counter.initAccountOperationId(20);
        assertEquals(20, counter.getAccountOperationId());
    }

    @Test
    void equalOperationsHashAlike() {
        // The amounts differ only in scale; the ERP id, rollover pair and order id set on just one
        // side are left out of equals and hashCode.
        AccountOperation a = new AccountOperation(7, 1, "USD", 3, new BigDecimal("1.0"));
        AccountOperation b = new AccountOperation(7, 1, "USD", 3, new BigDecimal("1.00"));
        a.setErpId("erp-1");
        b.setRolloverCurrencyPairId(4);
        b.setXoOrderId(9);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        // The ao id does take part in equality, as does the currency.
        b.setAoId(2);
        assertNotEquals(a, b);
        AccountOperation other = new AccountOperation(7, 1, "EUR", 3, new BigDecimal("1.0"));
        assertNotEquals(a, other);
    }
}
