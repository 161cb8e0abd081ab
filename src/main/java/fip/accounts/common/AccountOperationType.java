/*
 * Assigns each operation type code a fixed int index, which does not follow declaration order, and
 * maps an index back to its code name.
 */
package fip.accounts.common;

import java.util.Arrays;

import javax.annotation.Nullable;

public enum AccountOperationType {
    CM(1),
    CR(33),
    PA(2),
    PL(3),
    DW(4),
    RO(5),
    CV(6),
    CA(7),
    RA(8),
    RD(10),
    BN(11),
    GW(12),
    TA(13),
    WR(14),
    TI(15),
    TO(16),
    DP(17),
    RB(18),
    CO(19),
    PS(20),
    IR(21),
    IC(22),
    MI(23),
    RE(24),
    MP(26),
    FC(27),
    LP(28),
    XO(29),
    WB(30),
    WE(31),
    WF(32);

    private final int index;

    private AccountOperationType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Linear search over the constants; e.g. 33 gives CR, while 9 and 25 match none and give null.
     */
    @Nullable
    public static String getCodeByIndex(int index) {
        return Arrays.stream(values())
                .filter(type -> type.index == index)
                .map(Enum::name)
                .findFirst().orElse(null);
    }
}
