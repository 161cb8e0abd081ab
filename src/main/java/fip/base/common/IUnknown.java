/*
 * Numeric sentinels are each type's minimum; UNKNOWN_BOOLEAN equals an ordinary false.
 */
package fip.base.common;

/**
 * Constants for unknown values.
 */
public interface IUnknown
{
    String UNKNOWN_STRING = "N/A";

    long UNKNOWN_LONG = Long.MIN_VALUE;

    int UNKNOWN_INT = Integer.MIN_VALUE;

    boolean UNKNOWN_BOOLEAN = false;
}
