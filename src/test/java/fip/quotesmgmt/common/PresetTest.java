/*
 * Checks Preset and PresetSettings. A preset's info flag decides whether settings must be present,
 * and settings look up a transformation and wide settings in nested maps, by tier id first and
 * pair id second.
 */
package fip.quotesmgmt.common;

import static org.junit.jupiter.api.Assertions.*;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.util.Map;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class PresetTest {

    /**
     * As in the quote-cache fixture, the third argument is the pair (20) and the fourth is the
     * tier (10).
     */
    private static final Transformation FLOAT = Transformation.newOne(1, 7, 20, 10, Transformation.FLOAT_TRANSFORMATION,
            0, 0, 2, 0.0001);
    private static final DDWideSettings WIDE = new DDWideSettings();
    /**
     * Both maps use outer key 10 (tier) and inner key 20 (pair), matching the transformation
     * above.
     */
    private static final PresetSettings SETTINGS = new PresetSettings(Map.of(10L, Map.of(20L, FLOAT)),
            Map.of(10L, Map.of(20L, WIDE)));

    @Test
    @DisplayName("presets")
    void presets() {
        Preset preset = new Preset(new PresetInfo(true), SETTINGS);
        // assertSame shows the lookups return the stored instances, not copies.
        assertSame(FLOAT, preset.getSettings().getTransformation(10, 20));
        assertSame(WIDE, preset.getSettings().getWideSettings(10, 20));
        // A preset whose flag is false takes null settings and returns null.
        assertNull(new Preset(new PresetInfo(false), null).getSettings());
    }

    @Test
    void settingsMustMatchSetFlag() {
        // The flag is checked both ways: true needs settings, false forbids them, and a null info
        // is refused.
        assertThrows(NullPointerException.class, () -> new Preset(new PresetInfo(true), null));
        assertThrows(IllegalArgumentException.class, () -> new Preset(new PresetInfo(false), SETTINGS));
        assertThrows(NullPointerException.class, () -> new Preset(null, SETTINGS));
    }

    @Test
    void settingsLookupsByTierThenPair() {
        // A known tier with an unknown pair gives null.
        assertNull(SETTINGS.getTransformation(10, 21));
        assertNull(SETTINGS.getWideSettings(10, 21));
        // An outer key missing from the map throws NullPointerException rather than returning
        // null, so swapped arguments fail.
        assertThrows(NullPointerException.class, () -> SETTINGS.getTransformation(20, 10));
        assertThrows(NullPointerException.class, () -> SETTINGS.getWideSettings(11, 20));
        // Both maps are required at construction.
        assertThrows(NullPointerException.class, () -> new PresetSettings(null, Map.of()));
        assertThrows(NullPointerException.class, () -> new PresetSettings(Map.of(), null));
    }
}
