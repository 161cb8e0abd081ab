/*
 * Wraps a label as a value: instances with equal labels are equal, the hash is the label's own,
 * and toString returns the label.
 */
package fip.base.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type of an organization unit, as its label.
 */
public final class OrganizationType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String label;

    public OrganizationType(String label) {
        // A null label fails here with a NullPointerException whose message is "label".
        this.label = Objects.requireNonNull(label, "label");
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof OrganizationType && label.equals(((OrganizationType) o).label));
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return label;
    }
}
