/*
 * Schedules on which rebates can be run, each with the string stored in the database.
 */
package fip.accounts.common.referral;

import java.util.Arrays;

import javax.annotation.Nullable;

public enum RebateScheduleType {
    IMMEDIATE("IMMEDIATE"), HOURLY("HOURLY"), DAILY("DAILY"), MONTHLY("MONTHLY");

    RebateScheduleType(String dbValue) {
        this.dbValue = dbValue;
    }

    public String getDbValue() {
        return dbValue;
    }

    @Nullable
    public static RebateScheduleType fromDbValue(String dbValue) {
        // This compares against stored values one by one. An unrecognised or null value returns
        // null.
        return Arrays.stream(RebateScheduleType.values())
                .filter(type -> type.getDbValue().equals(dbValue))
                .findFirst()
                .orElse(null);
    }

    private final String dbValue;
}
