/*
 * Checks that RiskGroupMessage's builder, seeded with a sequence number, builds only once the
 * taker id and the risky, other and ignored account arrays have all been set, and shows how
 * toString lays out those values.
 */
package fip.ddrisk.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class RiskGroupMessageTest {

    @Test
    @DisplayName("validated messages: risk groups")
    void buildsWhenEverythingIsSet() {
        RiskGroupMessage message = RiskGroupMessage.builder(9).setMtId(0).setRiskyAccountsArray(new long[] {1, 2})
                .setOtherAccountsArray(new long[] {3}).setIgnoredAccountsArray(new long[0]).build();
        assertEquals(9, message.getSeqNum());
        assertEquals(0, message.getMtId(), "0 is a taker id like any other");
        assertArrayEquals(new long[] {1, 2}, message.getRiskyAccountsArray());
        // Layout: taker id, sequence number, then the risky, other and ignored arrays in that
        // order, an empty array shown as [].
        assertEquals("RGMessage MT#0 sn=9 RA# [1, 2] OA# [3] IA# []", message.toString());
    }

    @Test
    void refusesUnsetFields() {
        // Each build below leaves out exactly one of the four setters, and each must throw
        // IllegalStateException.
        long[] none = new long[0];
        assertThrows(IllegalStateException.class, () -> RiskGroupMessage.builder(1)
                .setRiskyAccountsArray(none).setOtherAccountsArray(none).setIgnoredAccountsArray(none).build());
        assertThrows(IllegalStateException.class, () -> RiskGroupMessage.builder(1).setMtId(5)
                .setOtherAccountsArray(none).setIgnoredAccountsArray(none).build());
        assertThrows(IllegalStateException.class, () -> RiskGroupMessage.builder(1).setMtId(5)
                .setRiskyAccountsArray(none).setIgnoredAccountsArray(none).build());
        assertThrows(IllegalStateException.class, () -> RiskGroupMessage.builder(1).setMtId(5)
                .setRiskyAccountsArray(none).setOtherAccountsArray(none).build());
        // A null array is refused at the setter itself, before build is ever called.
        assertThrows(NullPointerException.class, () -> RiskGroupMessage.builder(1).setOtherAccountsArray(null));
    }
}
