/*
 * Tests Result, which holds either an operation result or a failure exception together with the
 * command that caused it. A successful result returns its value and can be mapped with transform,
 * which keeps the command. getOperationResult on a failure rethrows the declared exception type,
 * RuntimeExceptions and Errors unchanged and wraps any other checked exception in a
 * RuntimeException. A null command or null exception is refused.
 */
package fip.orders.common.result;

import static org.junit.jupiter.api.Assertions.*;

import fip.orders.common.OrderParams;
import fip.orders.common.command.CloseTicketCommand;
import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.excp.OrderCheckException;

import java.io.IOException;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ResultTest {

    private static final CloseTicketCommand CMD = new CloseTicketCommand(3L, "c1");

    @Test
    @DisplayName("command results")
    void commandResults() throws Exception {
        PlaceOrderCommand place = new PlaceOrderCommand(OrderParams.marketOrder(7L, 5L, 1000, 1.1, 9L, "E1"), "c2");
        Result<PlaceOrderCommand, Long, OrderCheckException> ok = Result.success(place, 42L);
        // A successful result reports no exception.
        assertTrue(ok.isSuccess() && ok.getException() == null);
        assertEquals(42L, ok.getOperationResult());
        // transform maps 42 to "T42" and keeps the same command instance.
        Result<PlaceOrderCommand, String, OrderCheckException> text = ok.transform(id -> "T" + id);
        assertEquals("T42", text.getOperationResult());
        assertSame(place, text.getCauseCommand());

        Result<PlaceOrderCommand, Long, OrderCheckException> failed =
                Result.fail(place, new OrderCheckException("too close", 2, null, null));
        assertFalse(failed.isSuccess());
        // On failure getOperationResult throws the stored OrderCheckException itself, so its error
        // code 2 is still readable.
        assertEquals(2, assertThrows(OrderCheckException.class, failed::getOperationResult).getErrorCode());
    }

    @Test
    void failureKeepsEachKindOfThrowable() {
        Result<CloseTicketCommand, String, IOException> checked =
                Result.fail(CMD, new IOException("io"), IOException.class);
        assertThrows(IOException.class, checked::getOperationResult);

        Result<CloseTicketCommand, String, IOException> runtime =
                Result.fail(CMD, (Throwable) new IllegalStateException("rt"), IOException.class);
        assertEquals("rt", assertThrows(IllegalStateException.class, runtime::getOperationResult).getMessage());

        Result<CloseTicketCommand, String, IOException> error =
                Result.fail(CMD, (Throwable) new AssertionError("err"), IOException.class);
        assertThrows(AssertionError.class, error::getOperationResult);

        Result<CloseTicketCommand, String, IOException> other =
                Result.fail(CMD, new InterruptedException("int"), IOException.class);
        RuntimeException wrapped = assertThrows(RuntimeException.class, other::getOperationResult);
        assertInstanceOf(InterruptedException.class, wrapped.getCause());

        // Without an exception class, a RuntimeException or an Error is stored as is and returned
        // by getException.
        Result<CloseTicketCommand, String, IOException> direct = Result.fail(CMD, new IllegalArgumentException("ia"));
        assertInstanceOf(IllegalArgumentException.class, direct.getException());
        assertEquals("ia", direct.getException().getMessage());
        Result<CloseTicketCommand, String, IOException> directError = Result.fail(CMD, new OutOfMemoryError("oom"));
        assertInstanceOf(OutOfMemoryError.class, directError.getException());
    }

    @Test
    void failureTransformsWithoutApplyingTheFunction() {
        Result<CloseTicketCommand, String, IOException> failed = Result.fail(CMD, new IOException("io"));
        // On a failed result transform never calls the function, and the new result keeps the same
        // command and exception.
        Result<CloseTicketCommand, Integer, IOException> t = failed.transform(s -> {
            throw new AssertionError("must not run");
        });
        assertFalse(t.isSuccess());
        assertSame(CMD, t.getCauseCommand());
        assertEquals("io", assertThrows(IOException.class, t::getOperationResult).getMessage());
    }

    @Test
    void nullCommandOrExceptionRefused() {
        // A null command, a null exception or a null Throwable with an exception class all throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> Result.success(null, 1));
        assertThrows(NullPointerException.class, () -> Result.fail(CMD, (IOException) null));
        assertThrows(NullPointerException.class, () -> Result.fail(CMD, null, IOException.class));
        assertThrows(NullPointerException.class, () -> Result.fail(null, new IOException()));
    }
}
