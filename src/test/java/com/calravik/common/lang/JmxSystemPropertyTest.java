/*
 * Checks that JmxSystemProperty.get reads the named system property again on every getValue call
 * and converts it to the type of the given default, falling back to the default when the text does
 * not parse.
 */
package com.calravik.common.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JmxSystemPropertyTest {
    private static final String NAME = "tbase.jmx.prop";

    @AfterEach
    void clear() {
        // Clearing after each test keeps a value set here from leaking into other tests running in
        // the same JVM.
        System.clearProperty(NAME);
    }

    @Test
    void parsesToTheDefaultsTypeAndReadsEachTime() {
        JmxSystemProperty<Boolean> flag = JmxSystemProperty.get(NAME, false);
        assertEquals(false, flag.getValue());
        System.setProperty(NAME, " TRUE ");
        assertEquals(true, flag.getValue());
        System.setProperty(NAME, "yes");
        assertEquals(false, flag.getValue(), "only true/false parse");
        System.setProperty(NAME, "12.50");
        assertEquals(new BigDecimal("12.50"), JmxSystemProperty.get(NAME, BigDecimal.ONE).getValue());
        assertEquals(12.5, JmxSystemProperty.get(NAME, 1d).getValue());
        // "12.50" is not a whole number, so the Long property yields its default 3.
        assertEquals(3L, JmxSystemProperty.get(NAME, 3L).getValue(), "unparsable gives the default");
        System.setProperty(NAME, "SECONDS");
        assertEquals(TimeUnit.SECONDS, JmxSystemProperty.get(NAME, TimeUnit.DAYS).getValue());
        System.setProperty(NAME, "WEEKS");
        assertEquals(TimeUnit.DAYS, JmxSystemProperty.get(NAME, TimeUnit.DAYS).getValue());
    }
}
