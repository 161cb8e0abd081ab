/*
 * Units in which a rebate commission is stated, each with the string stored in the database.
 */
package fip.accounts.common.referral;

import java.util.Arrays;

import javax.annotation.Nullable;

public enum RebateCommissionType {
    USD("USD"), PIPS("PIPS");

    RebateCommissionType(String dbValue) {
        this.dbValue = dbValue;
    }

    public String getDbValue() {
        return dbValue;
    }

    @Nullable
    public static RebateCommissionType fromDbValue(String dbValue) {
        // A value not matching any constant, including null, yields null rather than an exception.
        return Arrays.stream(RebateCommissionType.values())
                .filter(type -> type.getDbValue().equals(dbValue))
                .findFirst()
                .orElse(null);
    }

    private final String dbValue;
}
