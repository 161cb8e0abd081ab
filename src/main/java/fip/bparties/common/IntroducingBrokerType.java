/*
 * Lists the kinds of introducing broker, each tied to a one-letter abbreviation, and groups some
 * kinds for checks.
 */
package fip.bparties.common;

import java.util.Arrays;

import javax.annotation.Nullable;

public enum IntroducingBrokerType {
    direct("D"),
    indirect("I"),
    other("O"),
    boston_prime("B"),
    bt_prime("P"),
    calravik("X"),
    fxdd("F"),
    hzdd("H");

    private final String abbr;

    IntroducingBrokerType(String abbr) {
        this.abbr = abbr;
    }

    /**
     * Returns null for a null or unmatched abbreviation; matching is exact and case-sensitive, so
     * "D" gives direct while "d" gives null.
     */
    @Nullable
    public static IntroducingBrokerType findByAbbr(String abbr) {
        if (abbr == null) {
            return null;
        }
        return Arrays.stream(IntroducingBrokerType.values())
                .filter(v -> v.abbr.equals(abbr))
                .findFirst()
                .orElse(null);
    }

    public String getAbbr() {
        return abbr;
    }

    /**
     * True for boston_prime, bt_prime and calravik.
     */
    public boolean isBtOrCalravik() {
        return (this == boston_prime || this == bt_prime || this == calravik);
    }

    /**
     * True for the three kinds that isBtOrCalravik accepts, plus fxdd.
     */
    public boolean isBtOrCalravikOrFxdd() {
        return (isBtOrCalravik() || this == fxdd);
    }
}
