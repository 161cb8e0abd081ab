package fip.customers.common;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Immutable set of granted roles; the no-argument form grants none.
 */
public class PermissionsImpl implements Permissions {

    private static final long serialVersionUID = -6180452402113538547L;

    private final Set<Role> roles;

    public PermissionsImpl() {
        this.roles = Collections.emptySet();
    }

    public PermissionsImpl(Collection<Role> roles) {
        this.roles = roles.isEmpty() ? Collections.<Role>emptySet() : Collections.unmodifiableSet(EnumSet.copyOf(roles));
    }

    @Override
    public boolean isAllowed(Role role) {
        return roles.contains(role);
    }

    @Override
    public String toString() {
        return "PermissionsImpl(roles => " + roles + ')';
    }
}
