/*
 * Kinds of referral program, each mapped to a three-letter code used as its stored database value.
 */
package fip.accounts.common.referral;

import java.util.Arrays;

import javax.annotation.Nullable;

public enum ProgramType {
    COMMISSION_BASED("RCO"), ONE_TIME_FEE_BASED("ROF"), REFERRAL_FOR_REBATE("RFR");

    ProgramType(String dbValue) {
        this.dbValue = dbValue;
    }

    public String getDbValue() {
        return dbValue;
    }

    @Nullable
    public static ProgramType fromDbValue(String dbValue) {
        // This is a linear scan over the constants. An unknown or null code returns null rather
        // than throwing.
        return Arrays.stream(ProgramType.values())
                .filter(type -> type.getDbValue().equals(dbValue))
                .findFirst()
                .orElse(null);
    }

    private final String dbValue;
}
