package fip.base.common;

/**
 * The kind of change made to an entity that a message announces.
 */
public enum Change {
    CREATE,
    UPDATE,
    DELETE
}
