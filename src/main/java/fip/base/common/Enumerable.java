package fip.base.common;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Base of class-based enumerations whose constants carry a string id. Every constant registers
 * itself under its class and id, so {@link #findEnumerable(Class, String)} finds it, and a
 * deserialized constant resolves to the canonical instance; constants can therefore be compared
 * with ==.
 */
public abstract class Enumerable implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final ConcurrentMap<Class<?>, ConcurrentMap<String, Enumerable>> REGISTRY =
            new ConcurrentHashMap<>();

    private final String id;

    /**
     * @param id unique among the constants of the class
     * @throws IllegalArgumentException when the class already has a constant with this id
     */
    protected Enumerable(String id) {
        this.id = Objects.requireNonNull(id, "id");
        final Enumerable previous = REGISTRY.computeIfAbsent(getClass(), type -> new ConcurrentHashMap<>())
                .putIfAbsent(id, this);
        if (previous != null) {
            throw new IllegalArgumentException("Duplicate id " + id + " in " + getClass().getName());
        }
    }

    public String getId() {
        return id;
    }

    /**
     * The constant of the class with the given id.
     *
     * @throws EnumerableNotFoundException when the class has no constant with this id
     */
    public static Enumerable findEnumerable(Class<? extends Enumerable> type, String id) {
        initialize(type);
        final ConcurrentMap<String, Enumerable> constants = REGISTRY.get(type);
        final Enumerable result = constants == null || id == null ? null : constants.get(id);
        if (result == null) {
            throw new EnumerableNotFoundException("Not found " + type.getName() + " with id: " + id);
        }
        return result;
    }

    /**
     * Runs the static initializer of the class, which creates and registers its constants.
     */
    private static void initialize(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces a deserialized copy with the canonical constant.
     */
    protected Object readResolve() throws ObjectStreamException {
        try {
            return findEnumerable(getClass(), id);
        } catch (EnumerableNotFoundException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return id;
    }
}
