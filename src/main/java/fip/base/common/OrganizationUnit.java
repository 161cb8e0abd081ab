/*
 * Describes an organization unit by id, required organization type, optional name, a simplify flag
 * and its deposit currencies. The four-argument constructor delegates to the five-argument one
 * with an empty set, so validation and null handling live in one place. Getters return the stored
 * values.
 */
package fip.base.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public final class OrganizationUnit implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final long id;

    private final OrganizationType organizationType;

    private final String name;

    private final boolean simplify;

    private final Set<String> depositCurrencies;

    public OrganizationUnit(final long id,
                            final OrganizationType organizationType,
                            @Nullable final String name,
                            @Nullable final Boolean simplify)
    {
        // Collections.emptySet() is unmodifiable, so adding to or removing from
        // getDepositCurrencies() on units built this way throws.
        this(id, organizationType, name, simplify, Collections.emptySet());
    }

    public OrganizationUnit(final long id,
                            final OrganizationType organizationType,
                            @Nullable final String name,
                            @Nullable final Boolean simplify,
                            final Set<String> depositCurrencies)
    {
        this.id = id;
        this.organizationType = Objects.requireNonNull(organizationType, "Organization type can't be null");
        this.name = name;
        // Boolean.TRUE.equals maps null and FALSE to false, so a missing flag never causes an
        // unboxing NullPointerException.
        this.simplify = Boolean.TRUE.equals(simplify);
        // The set is required but stored as given, so later changes made by the caller show
        // through getDepositCurrencies().
        this.depositCurrencies = Objects.requireNonNull(depositCurrencies, "Deposit currencies can't be null");
    }

    public long getId()
    {
        return id;
    }

    public OrganizationType getOrganizationType()
    {
        return organizationType;
    }

    public String getName()
    {
        return name;
    }

    public boolean isSimplify()
    {
        return simplify;
    }

    public Set<String> getDepositCurrencies()
    {
        return depositCurrencies;
    }

    @Override
    public String toString()
    {
        return "OrganizationUnit{" +
                "id=" + id +
                ", organizationType=" + organizationType +
                ", name='" + name + '\'' +
                ", simplify=" + simplify +
                ", depositCurrencies=" + depositCurrencies +
                '}';
    }
}
