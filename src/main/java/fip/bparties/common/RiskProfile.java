/*
 * Holds a profile id and its display name, both set once in the constructor.
 */
package fip.bparties.common;

import java.io.Serializable;

/**
 * Risk profile that can be assigned to a retail trader; identified by its id alone.
 */
public class RiskProfile implements Serializable {

    private static final long serialVersionUID = -3471266917250841262L;

    private final long id;
    private final String name;

    public RiskProfile(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // The name is ignored, so RiskProfile(1, "Low") equals RiskProfile(1, "High"). A null
        // argument fails the instanceof test and gives false.
        return o instanceof RiskProfile && id == ((RiskProfile) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id so that it agrees with equals.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "RiskProfile(id => " + id + ", name => " + name + ')';
    }
}
