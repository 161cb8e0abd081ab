package fip.customers.common;

import java.io.Serializable;

/**
 * Permissions granted to the user of a session.
 */
public interface Permissions extends Serializable {
}
