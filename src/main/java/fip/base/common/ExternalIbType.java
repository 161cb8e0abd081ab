package fip.base.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type of an introducing broker that is managed outside the platform, as its code.
 */
public final class ExternalIbType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String type;

    public ExternalIbType(String type) {
        this.type = Objects.requireNonNull(type, "type");
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ExternalIbType && type.equals(((ExternalIbType) o).type));
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type;
    }
}
