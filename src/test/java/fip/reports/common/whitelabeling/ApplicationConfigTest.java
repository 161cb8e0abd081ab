/*
 * Verifies that ApplicationConfig resolves a white-label configuration by host through two maps.
 * The first maps a host to a white-label id, and the second maps that id to a WhitelabelConfig.
 * Several hosts may share one id. A broken link at either step returns null instead of throwing,
 * while null maps are refused at construction.
 */
package fip.reports.common.whitelabeling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class ApplicationConfigTest {
    private static WhitelabelConfig config(long id) {
        return new WhitelabelConfig(id, new Whitelabel(id, 1, "wl" + id, "site", "mail", "phone", null, null),
                Map.of("theme", "dark"), null);
    }

    @Test
    @DisplayName("white-label configuration by host")
    void whitelabelConfigurationByHost() {
        WhitelabelConfig one = config(1);
        WhitelabelConfig two = config(2);
        // d.localhost points at id 3, which has no config, yet it still appears among the
        // available hosts.
        ApplicationConfig app = new ApplicationConfig(
                Map.of("a.localhost", 1L, "b.localhost", 2L, "c.localhost", 2L, "d.localhost", 3L),
                Map.of(1L, one, 2L, two));
        // assertSame shows the look-up returns the stored instance itself.
        assertSame(one, app.getWhitelabelConfigByHost("a.localhost"));
        assertSame(two, app.getWhitelabelConfigByHost("c.localhost"));
        assertSame(two, app.getWhitelabelConfigById(2));
        assertEquals(Set.of("a.localhost", "b.localhost", "c.localhost", "d.localhost"), app.getAvailableHosts());
        assertNull(app.getWhitelabelConfigByHost("unknown.localhost"));
    }

    @Test
    void missingLinksGiveNull() {
        ApplicationConfig app = new ApplicationConfig(Map.of("d.localhost", 3L), Map.of(1L, config(1)));
        assertNull(app.getWhitelabelConfigByHost("d.localhost"), "host mapped to an id with no config");
        assertNull(app.getWhitelabelConfigByHost(null));
        assertNull(app.getWhitelabelConfigById(3));
        // A null binary map given to WhitelabelConfig reads back as an empty map.
        assertEquals(Map.of(), config(1).getApplicationBinary());
        assertThrows(NullPointerException.class, () -> new ApplicationConfig(null, Map.of()));
        assertThrows(NullPointerException.class, () -> new ApplicationConfig(Map.of(), null));
    }
}
