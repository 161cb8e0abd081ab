package fip.customers.common;

import java.io.Serializable;

/**
 * Roles granted to the user of a session.
 */
public interface Permissions extends Serializable {

    boolean isAllowed(Role role);
}
