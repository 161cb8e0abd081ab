package fip.vendorapi.common;

import javax.annotation.Nullable;

/**
 * Side of a deal sent to a vendor.
 */
public enum Direction {
    BUY,
    SELL;

    /**
     * Parses a direction by its name, ignoring case and surrounding blanks; e.g. "buy" gives BUY.
     * Returns null for null.
     *
     * @throws IllegalArgumentException for any other text
     */
    @Nullable
    public static Direction fromString(@Nullable String direction) {
        if (direction == null) {
            return null;
        }
        String name = direction.trim();
        for (Direction value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown direction: " + direction);
    }
}
