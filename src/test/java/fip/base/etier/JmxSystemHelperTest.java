/*
 * Checks that JmxSystemHelper reads an integer from system properties, trying the name with every
 * added "_key_value" parameter first, then dropping parameters from the end down to the bare name,
 * and returning the default when no name gives a parsable value. Each test sets properties, and
 * the @AfterEach method clears every name used, so no value leaks into the next test.
 */
package fip.base.etier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class JmxSystemHelperTest {
    /**
     * These are the three names helper() can look up: the bare name, then "_a_1", then "_b_2"
     * added after it.
     */
    private static final String[] NAMES = {"timeout", "timeout_a_1", "timeout_a_1_b_2"};

    @AfterEach
    void clear() {
        for (String name : NAMES) {
            System.clearProperty(name);
        }
    }

    private static JmxSystemHelper<Integer> helper() {
        return JmxSystemHelper.get("timeout", 5, -1).addParam("a", 1).addParam("b", 2);
    }

    @Test
    @DisplayName("JMX property with fallbacks")
    void jmxPropertyWithFallbacks() {
        System.setProperty("timeout_a_1", "7");
        assertEquals(7, helper().compute());
        System.clearProperty("timeout_a_1");
        assertEquals(5, helper().compute());
        // get refuses a call whose second and third arguments are equal.
        assertThrows(IllegalArgumentException.class, () -> JmxSystemHelper.get("timeout", 5, 5));
    }

    @Test
    void mostSpecificNameWinsThenBareName() {
        System.setProperty("timeout", "9");
        System.setProperty("timeout_a_1", "7");
        System.setProperty("timeout_a_1_b_2", "8");
        JmxSystemHelper<Integer> helper = helper();
        assertEquals(8, helper.compute());
        System.clearProperty("timeout_a_1_b_2");
        System.clearProperty("timeout_a_1");
        // With both longer names cleared, the lookup falls back through "timeout_a_1" to the bare
        // "timeout", which holds 9.
        assertEquals(9, helper.compute(), "bare name after all params dropped");
        // compute falls back without removing parameters from the helper, so the full name still
        // carries both of them.
        assertEquals("timeout_a_1_b_2", helper.computeFullName(), "compute keeps the params");
    }

    @Test
    void unparsableValueCountsAsUnset() {
        // "soon" is not an integer, so the longest name is skipped and "timeout_a_1" gives 7.
        System.setProperty("timeout_a_1_b_2", "soon");
        System.setProperty("timeout_a_1", "7");
        assertEquals(7, helper().compute());
    }

    @Test
    void nullsRefused() {
        assertThrows(NullPointerException.class, () -> JmxSystemHelper.get("timeout", null, -1));
        assertThrows(NullPointerException.class, () -> JmxSystemHelper.get("timeout", 5, null));
        assertThrows(NullPointerException.class, () -> helper().addParam("c", null));
    }
}
