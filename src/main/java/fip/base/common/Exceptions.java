package fip.base.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Helpers for rethrowing stored exceptions.
 */
public final class Exceptions {

    private Exceptions() {
    }

    /**
     * A copy of the throwable whose stack trace is the caller's, so that rethrowing a stored
     * exception shows where it is rethrown; the original, with its own stack trace, stays attached
     * to the copy (as a suppressed exception or as its cause). The stored instance is left
     * unchanged.
     * <p>
     * The copy is made by serialization, keeping the type, message, cause and fields. When the
     * throwable cannot be serialized, a new instance of its class is built from its message with a
     * (String) constructor and the original as cause; when the class has no such constructor the
     * original itself is returned.
     *
     * @return null for null
     */
    public static <T extends Throwable> T recreateCurrentStackTrace(T throwable) {
        if (throwable == null) {
            return null;
        }
        final T copy = copy(throwable);
        if (copy == null) {
            return throwable;
        }
        final StackTraceElement[] current = new Throwable().getStackTrace();
        // The first element is this method; the trace starts at its caller.
        copy.setStackTrace(Arrays.copyOfRange(current, Math.min(1, current.length), current.length));
        if (copy.getCause() != throwable) {
            copy.addSuppressed(throwable);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T copy(final T throwable) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(throwable);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // The throwable's own loader first, which also sees the classes of its fields
                    // in a container.
                    try {
                        return Class.forName(desc.getName(), false, throwable.getClass().getClassLoader());
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(desc);
                    }
                }
            }) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return copyByConstructor(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T copyByConstructor(final T throwable) {
        try {
            final Constructor<? extends Throwable> constructor =
                    throwable.getClass().getConstructor(String.class);
            final T copy = (T) constructor.newInstance(throwable.getMessage());
            if (copy.getCause() == null) {
                copy.initCause(throwable);
            }
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
