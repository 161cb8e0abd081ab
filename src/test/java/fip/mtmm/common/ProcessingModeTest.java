/*
 * Tests how ProcessingMode parses mode ids under both settings of the fip.newProcessingMode system
 * property, and checks its id helpers and the exact lookups in ProcessingModeUtils. The setting is
 * read when the class loads, so loaded() defines a fresh copy of the class under each setting and
 * parse() calls that copy by reflection. In strict mode ids are trimmed and case-insensitive,
 * unknown ids throw, and a default replaces only unknown ids. In legacy mode unknown ids become
 * "P" whether or not a default is given, and a default replaces only null.
 */
package fip.mtmm.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ProcessingModeTest {

    private static final String PROPERTY = "fip.newProcessingMode";

    /** The strict/legacy switch is read when the class loads, so each setting gets its own loaded copy. */
    private static Class<?> loaded(boolean strict) throws Exception {
        // The current value is saved so the finally block can put the property back exactly,
        // including clearing it when it was unset, and later tests see no change.
        String saved = System.getProperty(PROPERTY);
        URL classes = ProcessingMode.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the application loader cannot supply ProcessingMode,
        // so this loader defines a new copy from the same code location.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            System.setProperty(PROPERTY, String.valueOf(strict));
            // Passing true runs the static initialiser now, while the property holds the requested
            // value.
            return Class.forName(ProcessingMode.class.getName(), true, loader);
        } finally {
            if (saved == null) {
                System.clearProperty(PROPERTY);
            } else {
                System.setProperty(PROPERTY, saved);
            }
        }
    }

    /** toProcessingMode(id), or toProcessingMode(id, the constant named dflt) when dflt is given. */
    private static String parse(Class<?> mode, String id, String... dflt) throws Exception {
        try {
            // The default must be a constant of the freshly loaded copy, whose type differs from
            // the test's own ProcessingMode, so it is looked up by field name on that copy.
            Object result = dflt.length == 0
                    ? mode.getMethod("toProcessingMode", String.class).invoke(null, id)
                    : mode.getMethod("toProcessingMode", String.class, mode).invoke(null, id, mode.getField(dflt[0]).get(null));
            return result.toString();
        } catch (InvocationTargetException e) {
            // The reflective wrapper is unwrapped so callers and assertThrows see the
            // IllegalArgumentException itself.
            throw (Exception) e.getCause();
        }
    }

    @Test
    @DisplayName("processing modes")
    void processingModes() throws Exception {
        Class<?> strict = loaded(true);
        // Strict mode trims and ignores case, so " t " parses to "T".
        assertEquals("T", parse(strict, " t "));
        Class<?> legacy = loaded(false);
        assertEquals("S", parse(legacy, "s"));
        // In legacy mode "T" is treated as unknown and falls back to "P", the same result "X"
        // gives below.
        assertEquals("P", parse(legacy, "T"));

        // These lookups run on the test's own ProcessingMode class, not on either freshly loaded
        // copy.
        assertSame(ProcessingMode.TICKET_MODE_V2, ProcessingModeUtils.getProcessingModeById("T"));
        assertEquals("Simple Ticket", ProcessingModeUtils.getProcessingModeDescription(ProcessingMode.TICKET_MODE));
    }

    @Test
    void unknownIdsStrictAndLegacy() throws Exception {
        Class<?> strict = loaded(true);
        for (String id : new String[] {"P", "S", "T", "I", "M"}) {
            // All five ids are accepted in lower case in strict mode.
            assertEquals(id, parse(strict, id.toLowerCase()));
        }
        assertThrows(IllegalArgumentException.class, () -> parse(strict, "X"));
        assertThrows(IllegalArgumentException.class, () -> parse(strict, null));
        // A default replaces only an unknown id: "X" gives MASTER_MODE, while the valid "i" still
        // gives "I".
        assertEquals("M", parse(strict, "X", "MASTER_MODE"));
        assertEquals("I", parse(strict, "i", "MASTER_MODE"));

        Class<?> legacy = loaded(false);
        assertEquals("P", parse(legacy, "X"));
        assertThrows(IllegalArgumentException.class, () -> parse(legacy, null));
        // In legacy mode a default is used only for null; an unknown "X" still becomes "P" despite
        // the default.
        assertEquals("M", parse(legacy, null, "MASTER_MODE"));
        assertEquals("P", parse(legacy, "X", "MASTER_MODE"));
    }

    @Test
    void idChecksAndPredicates() {
        // trimAndCheck trims and upper-cases a valid id, returns null for an unknown one, and the
        // two-argument form returns the fallback when the id is null.
        assertEquals("I", ProcessingMode.trimAndCheck(" i "));
        assertNull(ProcessingMode.trimAndCheck("X"));
        assertEquals("P", ProcessingMode.trimAndCheck(null, "P"));

        assertTrue(ProcessingMode.isPositionBased("p"));
        // isPositionBased ignores case but does not trim, so " P" is false.
        assertFalse(ProcessingMode.isPositionBased(" P"));
        // Both "M" and "I" count as position-based registration; "T" does not.
        assertTrue(ProcessingMode.isPositionBasedRegistration("M"));
        assertTrue(ProcessingMode.isPositionBasedRegistration("I"));
        assertFalse(ProcessingMode.isPositionBasedRegistration("T"));
        assertTrue(ProcessingMode.TICKET_MODE.isTicketBased());
        assertFalse(ProcessingMode.TICKET_MODE_V2.isTicketBased());
        assertTrue(ProcessingMode.isTicketV2Based("t"));
    }

    @Test
    void utilsLookupsAreExact() {
        // Unlike parsing, this lookup is exact: lower-case "t" and null both give null.
        assertNull(ProcessingModeUtils.getProcessingModeById("t"));
        assertNull(ProcessingModeUtils.getProcessingModeById(null));
        assertEquals("Ticket", ProcessingModeUtils.getProcessingModeDescription(ProcessingMode.TICKET_MODE_V2));
        assertEquals("Master", ProcessingModeUtils.getProcessingModeDescription(
                ProcessingModeUtils.getProcessingModeById("M")));
        assertEquals(ProcessingModeUtils.UNKNOWN_PROCESSING_MODE, ProcessingModeUtils.getProcessingModeDescription(null));
    }
}
