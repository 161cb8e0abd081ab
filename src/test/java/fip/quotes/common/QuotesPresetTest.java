/*
 * Tests Preset, which holds transformations and wide settings in maps keyed first by one id (10
 * here) and then by a second (20), and returns the stored instances. A missing inner key gives
 * null for a transformation, while a missing outer key throws NullPointerException. The full
 * constructor refuses null maps, and a preset built from id and title alone throws on lookup.
 */
package fip.quotes.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class QuotesPresetTest {

    @Test
    @DisplayName("quotes preset")
    void quotesPreset() {
        Transformation shift = Transformation.newOne(1, 7, 20, 10, Transformation.FLOAT_TRANSFORMATION, 1, 1, 2, 0.0001);
        DDWideSettings wide = new DDWideSettings();
        Preset preset = new Preset(5, "Night", Map.of(10L, Map.of(20L, shift)), Map.of(10L, Map.of(20L, wide)));
        // Lookups return the very instances stored.
        assertSame(shift, preset.getTransformation(10, 20));
        assertSame(wide, preset.getWideSettings(10, 20));
        // Outer key 10 exists but inner key 21 does not, so the result is null.
        assertNull(preset.getTransformation(10, 21));
        // Outer key 20 has no map, and the lookup throws instead of returning null.
        assertThrows(NullPointerException.class, () -> preset.getWideSettings(20, 10));
    }

    @Test
    void mapsRequiredUnlessTitleOnly() {
        assertThrows(NullPointerException.class, () -> new Preset(1, "t", null, Map.of()));
        assertThrows(NullPointerException.class, () -> new Preset(1, "t", Map.of(), null));
        // A preset with only id and title throws on lookup.
        assertThrows(NullPointerException.class, () -> new Preset(1, "t").getTransformation(10, 20));
    }
}
