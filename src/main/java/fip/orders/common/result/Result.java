/*
 * Holds the outcome of running a command: either a success value or a Throwable, never both, and
 * the command is always required. The factories choose the variant. The fail overloads accept the
 * declared exception type, any RuntimeException or Error, or a generic Throwable that is sorted
 * into one of these. Callers test isSuccess and then read getOperationResult, which rethrows a
 * stored failure. transform maps a success value and carries a failure through unchanged.
 */
package fip.orders.common.result;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import fip.base.common.Exceptions;

import java.io.Serializable;

/**
 * Represents a result of execution of a {@link fip.orders.common.command.Command}
 *
 * @param <C>   type of command that was executed
 * @param <R>   type of result of command execution
 * @param <E>   type of exception that can occur during C execution
 */
public class Result<C, R, E extends Exception> implements Serializable {
    private static final long serialVersionUID = 42L;

    private final C command;
    private final R operationResult;
    /**
     * Null exactly when the result is a success, which is all isSuccess checks, so a success may
     * still carry a null operationResult.
     */
    private final Throwable exception;

    private Result(C command, R operationResult) {
        this.command = Preconditions.checkNotNull(command, "Command can not be null");
        this.operationResult = operationResult;
        this.exception = null;
    }

    private Result(C command, Throwable exception) {
        this.command = Preconditions.checkNotNull(command, "Command can not be null");
        this.exception = Preconditions.checkNotNull(exception, "exception can not be null here");
        this.operationResult = null;
    }

    public static <C, R, E extends Exception> Result<C, R, E> success(C command, R operationResult) {
        return new Result<C, R, E>(command, operationResult);
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, E exception) {
        // Checked here so that a null exception is reported with this message before the
        // constructor checks the command.
        Preconditions.checkNotNull(exception, "Exception can not be null");
        return new Result<C, R, E>(command, exception);
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, RuntimeException exception) {
        Preconditions.checkNotNull(exception, "Exception can not be null");
        return new Result<C, R, E>(command, exception);
    }

    /**
     * Routes a Throwable to the narrowest overload: an instance of clazz is kept as E, then a
     * RuntimeException, then an Error. Anything else, such as a checked IOException when clazz is
     * OrderCheckException, is wrapped in a new RuntimeException, so getOperationResult can still
     * throw it unchecked.
     */
    @SuppressWarnings("unchecked")
    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, Throwable throwable, Class<? extends E> clazz) {
        Preconditions.checkNotNull(throwable, "Throwable can not be null");
        if(clazz.isAssignableFrom(throwable.getClass())) return fail(command, clazz.cast(throwable));
        if(throwable instanceof RuntimeException) return fail(command, (RuntimeException) throwable);
        if(throwable instanceof Error) return fail(command, (Error) throwable);
        return fail(command, new RuntimeException(throwable));
    }

    public static <C, R, E extends Exception> Result<C, R, E> fail(C command, Error error) {
        Preconditions.checkNotNull(error, "Error can not be null");
        return new Result<C, R, E>(command, error);
    }

    public boolean isSuccess() {
        return exception == null;
    }

    public Throwable getException() {
        return Exceptions.recreateCurrentStackTrace(exception);
    }

    @SuppressWarnings("unchecked")
    public R getOperationResult() throws E {
        if(exception != null) {
            // The cast is unchecked and erases to Exception, so an Error is thrown before it; a
            // RuntimeException passes the cast and needs no declaration.
            if(exception instanceof Error) throw (Error) Exceptions.recreateCurrentStackTrace(exception);
            throw (E) Exceptions.recreateCurrentStackTrace(exception);
        }

        return operationResult;
    }

    public C getCauseCommand() {
        return command;
    }

    /**
     * Applies the function only on success. A failure is rebuilt around the same Throwable with
     * the new result type, and the function is not called.
     */
    public <U> Result<C, U, E> transform(Function<R, U> transformation) {
        if(isSuccess()) {
            return Result.success(getCauseCommand(), transformation.apply(operationResult));
        }
        
        return new Result<C, U, E>(getCauseCommand(), exception);
    }

    @Override
    public String toString() {
        return "Result{" +
                "command=" + command +
                ", operationResult=" + operationResult +
                ", exception=" + exception +
                '}';
    }
}
