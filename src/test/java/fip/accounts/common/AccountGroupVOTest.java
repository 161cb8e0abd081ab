/*
 * Tests AccountGroupVO, which holds named account groups mapping account ids to lot sizes and
 * named combi groups listing account group names, for the two ids given at construction. Several
 * tests pass the object through Java serialization to check that its write and read keep the
 * current groups, including ones found in a deprecated field, and others check that combi groups
 * only ever name existing account groups.
 */
package fip.accounts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.carrotsearch.hppc.LongIntHashMap;
import com.carrotsearch.hppc.LongIntMap;

import com.calravik.core.LongHashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class AccountGroupVOTest {

    /**
     * Writes the object to a byte array with ObjectOutputStream and reads a fresh instance back,
     * so the assertions run against what serialization kept.
     */
    private static AccountGroupVO roundTrip(AccountGroupVO groups) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(groups);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (AccountGroupVO) in.readObject();
        }
    }

    @Test
    @DisplayName("account groups and combi groups")
    void accountGroups() throws Exception {
        AccountGroupVO groups = new AccountGroupVO(9, 7);
        groups.addAccount("majors", 100);
        // An account added without a lot size gets DEFAULT_LOT_SIZE, and the group is made on
        // first use with no createAccountGroup call.
        groups.addAccount("majors", 101, 5);
        groups.createAccountGroup("minors");
        groups.createCombiGroup("all");
        // attachGroup returns true here because both the combi group and the account group exist.
        assertTrue(groups.attachGroup("all", "majors"));
        assertTrue(groups.attachGroup("all", "minors"));

        AccountGroupVO read = roundTrip(groups);
        assertEquals(9, read.getMtId());
        assertEquals(7, read.getMmId());
        LongIntMap majors = read.getAccountGroups().get("majors");
        assertEquals(2, majors.size());
        assertEquals(AccountGroupVO.DEFAULT_LOT_SIZE, majors.get(100));
        assertEquals(5, majors.get(101));
        // An empty account group survives the round trip as an empty map, not as a missing key.
        assertEquals(0, read.getAccountGroups().get("minors").size());
        assertEquals(Set.of("majors", "minors"), read.getCombiGroups().get("all"));

        groups.removeAccount("majors", 100);
        groups.removeCombiGroup("all");
        assertFalse(groups.getAccountGroups().get("majors").containsKey(100));
        assertFalse(groups.getCombiGroups().containsKey("all"));
    }

    @Test
    void eachWriteCarriesTheCurrentGroups() throws Exception {
        AccountGroupVO groups = new AccountGroupVO(9, 7);
        groups.addAccount("majors", 100);
        roundTrip(groups);
        groups.addAccount("majors", 100, 3); // overwrites the lot size
        groups.addAccount("majors", 102);
        // The second round trip reflects the changes made after the first, so a write does not
        // reuse state left from an earlier one.
        LongIntMap majors = roundTrip(groups).getAccountGroups().get("majors");
        assertEquals(3, majors.get(100));
        assertTrue(majors.containsKey(102));
    }

    @Test
    void aGroupWrittenWhileTheLegacyFieldIsSetReadsBack() throws Exception {
        // a second writer finds the deprecated field filled by the first one's writeObject
        LongHashMap<Integer> majors = new LongHashMap<>(1);
        majors.put(100L, 4);
        // Reflection fills the deprecated accountGroups field with LongHashMap values, bypassing
        // the public methods; the round trip must still give lot size 4 for account 100 through
        // getAccountGroups.
        Field legacy = AccountGroupVO.class.getDeclaredField("accountGroups");
        legacy.setAccessible(true);
        AccountGroupVO groups = new AccountGroupVO(9, 7);
        legacy.set(groups, new HashMap<>(Map.of("majors", majors)));
        assertEquals(4, roundTrip(groups).getAccountGroups().get("majors").get(100));
    }

    @Test
    void combiGroupsOnlyNameExistingAccountGroups() {
        AccountGroupVO groups = new AccountGroupVO(9, 7);
        groups.createAccountGroup("majors");
        assertFalse(groups.attachGroup("all", "majors")); // no such combi group
        groups.createCombiGroup("all");
        assertFalse(groups.attachGroup("all", "minors")); // no such account group
        assertTrue(groups.getCombiGroups().get("all").isEmpty());

        groups.attachGroup("all", "majors");
        // Removing an account group also removes its name from the combi group that listed it, so
        // "all" ends up empty.
        groups.removeAccountGroup("majors");
        assertFalse(groups.getAccountGroups().containsKey("majors"));
        assertTrue(groups.getCombiGroups().get("all").isEmpty());

        // Removing an account from a group that no longer exists throws NullPointerException
        // rather than doing nothing.
        assertThrows(NullPointerException.class, () -> groups.removeAccount("majors", 1));

        Map<String, LongIntMap> accountGroups = new HashMap<>();
        accountGroups.put("majors", new LongIntHashMap());
        Map<String, Set<String>> combi = new HashMap<>();
        combi.put("all", Set.of("majors", "exotics"));
        // The map-based constructor rejects a combi group naming an absent account group, here
        // "exotics", with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AccountGroupVO(9, 7, accountGroups, combi));
        combi.put("all", Set.of("majors"));
        assertEquals(Set.of("majors"), new AccountGroupVO(9, 7, accountGroups, combi).getCombiGroups().get("all"));
    }

    @Test
    void theCopyIsDeep() {
        AccountGroupVO groups = new AccountGroupVO(9, 7);
        groups.addAccount("majors", 100, 2);
        groups.createCombiGroup("all");
        groups.attachGroup("all", "majors");

        // The copy constructor duplicates the group maps and sets, so adding accounts, groups or
        // combi members to the copy leaves the original unchanged.
        AccountGroupVO copy = new AccountGroupVO(groups);
        copy.addAccount("majors", 101);
        copy.createAccountGroup("minors");
        copy.attachGroup("all", "minors");
        assertEquals(9, copy.getMtId());
        assertEquals(2, copy.getAccountGroups().get("majors").get(100));
        assertEquals(1, groups.getAccountGroups().get("majors").size());
        assertFalse(groups.getAccountGroups().containsKey("minors"));
        assertEquals(Set.of("majors"), groups.getCombiGroups().get("all"));
        // A null source throws IllegalArgumentException, not NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new AccountGroupVO(null));
    }
}
