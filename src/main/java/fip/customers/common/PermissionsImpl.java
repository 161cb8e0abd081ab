package fip.customers.common;

/**
 * Permissions of a session; the no-argument form grants none.
 */
public class PermissionsImpl implements Permissions {

    private static final long serialVersionUID = -6180452402113538547L;
}
