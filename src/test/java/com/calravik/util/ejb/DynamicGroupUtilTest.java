/*
 * Tests DynamicGroupUtil's helpers for bulk login work: collapsing a map keyed by login and
 * password pairs into one keyed by login, the size limits on collections and maps, and reading
 * login and password out of pairs and triples.
 */
package com.calravik.util.ejb;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calravik.core.func.Pair;
import com.calravik.core.func.Triple;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class DynamicGroupUtilTest {

    @Test
    @DisplayName("bulk credential helpers")
    void bulkCredentialHelpers() {
        Map<Pair<String, String>, Integer> byCredentials = new HashMap<>();
        byCredentials.put(Pair.of("ann", "pw1"), 1);
        byCredentials.put(Pair.of("bob", "pw2"), 2);
        // The password part of each key is dropped; each id stays with its login.
        assertEquals(Map.of("ann", 1, "bob", 2), DynamicGroupUtil.forgotPassword(byCredentials));
        assertDoesNotThrow(() -> DynamicGroupUtil.checkCollectionSize(Collections.nCopies(1000, "x")));
        // 1000 elements pass and 1001 fail, so the collection limit is 1000 inclusive.
        assertThrows(IllegalArgumentException.class,
                () -> DynamicGroupUtil.checkCollectionSize(Collections.nCopies(1001, "x")));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> DynamicGroupUtil.checkMapValueCollectionSize(Map.of("group7", Collections.nCopies(51, "x"))));
        // The error message names the key whose collection is over the limit, here one with 51
        // elements.
        assertTrue(e.getMessage().contains("group7"), e.getMessage());
    }

    @Test
    void sameLoginCollapsesLastWins() {
        Map<Pair<String, String>, Integer> byCredentials = new LinkedHashMap<>();
        byCredentials.put(Pair.of("ann", "old"), 1);
        byCredentials.put(Pair.of("ann", "new"), 2);
        // The LinkedHashMap fixes the iteration order, and the later entry for the same login
        // wins, giving id 2.
        assertEquals(Map.of("ann", 2), DynamicGroupUtil.forgotPassword(byCredentials));
    }

    @Test
    void loginAndPasswordOfPairAndTriple() {
        Triple<String, String, Long> triple = DynamicGroupUtil.triple("ann", "pw", 5L);
        assertEquals("ann", DynamicGroupUtil.login(triple));
        assertEquals("pw", DynamicGroupUtil.password(triple));
        assertEquals(5L, triple.third());
        assertEquals("ann", DynamicGroupUtil.login(Pair.of("ann", "pw")));
        assertEquals("pw", DynamicGroupUtil.password(Pair.of("ann", "pw")));
    }

    @Test
    void mapSizeChecks() {
        Map<Integer, List<String>> map = new HashMap<>();
        for (int i = 0; i < 1000; i++) {
            // One value with 50 elements shows 50 is still allowed per collection, while 1000 keys
            // fill the map up to its limit.
            map.put(i, Collections.nCopies(i == 0 ? 50 : 1, "x"));
        }
        assertDoesNotThrow(() -> DynamicGroupUtil.checkMapSize(map));
        assertDoesNotThrow(() -> DynamicGroupUtil.checkMapValueCollectionSize(map));
        // A 1001st key, even with an empty list, breaks the map size limit.
        map.put(1000, List.of());
        assertThrows(IllegalArgumentException.class, () -> DynamicGroupUtil.checkMapSize(map));
        Map<String, List<String>> withNull = new HashMap<>();
        withNull.put("g", null);
        // A null collection value is not skipped; the check fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> DynamicGroupUtil.checkMapValueCollectionSize(withNull));
    }
}
