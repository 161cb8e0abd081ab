/*
 * Checks that Alert validates its parts and keeps a reaction set of its own that callers cannot
 * change. The seven-argument constructor must refuse an empty set, null elements and null
 * arguments.
 */
package fip.message.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fip.message.common.Alert.Reaction;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class AlertTest {

    @Test
    @DisplayName("validated messages: alert")
    void alertKeepsItsOwnReactions() {
        Set<Reaction> reactions = EnumSet.of(Reaction.READ, Reaction.DO_NOW);
        Alert alert = new Alert(1, 2, 3, 4, "Margin call", "Deposit funds", reactions, 1000);
        // Adding to the caller's set afterwards must not reach the alert, so the alert keeps a
        // copy.
        reactions.add(Reaction.DO_NOT_DO);
        assertEquals(Set.of(Reaction.READ, Reaction.DO_NOW), alert.getReactions());
        // The set returned by getReactions is read-only.
        assertThrows(UnsupportedOperationException.class, () -> alert.getReactions().clear());
    }

    @Test
    void refusesMissingParts() {
        Set<Reaction> read = Set.of(Reaction.READ);
        // An empty set or one with a null element is an invalid argument, while a null set, header
        // or body fails with a null pointer.
        assertThrows(IllegalArgumentException.class, () -> new Alert(1, 2, 3, 4, "h", "b", Set.of()));
        assertThrows(IllegalArgumentException.class, () -> new Alert(1, 2, 3, 4, "h", "b", new HashSet<>(Arrays.asList(Reaction.READ, null))));
        assertThrows(NullPointerException.class, () -> new Alert(1, 2, 3, 4, "h", "b", null));
        assertThrows(NullPointerException.class, () -> new Alert(1, 2, 3, 4, null, "b", read));
        assertThrows(NullPointerException.class, () -> new Alert(1, 2, 3, 4, "h", null, read));
    }
}
