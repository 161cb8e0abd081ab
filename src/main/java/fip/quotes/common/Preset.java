/*
 * Named preset holding, per client tier and then per currency pair, a Transformation and a
 * DDWideSettings. Built with maps, both must be non-null; built from id and title alone, both maps
 * stay null and the package-private lookups cannot be used.
 */
package fip.quotes.common;

import com.google.common.base.Preconditions;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.util.Map;

public class Preset {

    private final long id;
    private final String title;
    private final Map<Long, Map<Long, Transformation>> transformations; //first is clientTier, second is Ccy
    private final Map<Long, Map<Long, DDWideSettings>> wideSettings; //first is clientTier, second is Ccy

    public Preset(long id, String title, Map<Long, Map<Long, Transformation>> transformations, Map<Long, Map<Long, DDWideSettings>> wideSettings) {
        this.id = id;
        this.title = title;
        // Guava's checkNotNull throws NullPointerException with this message.
        Preconditions.checkNotNull(transformations, "transformations can not be null here");
        Preconditions.checkNotNull(wideSettings, "wideSettings can not be null here");
        this.transformations = transformations;
        this.wideSettings = wideSettings;
    }

    public Preset(long id, String title) {
        this.id = id;
        this.title = title;
        this.transformations = null;
        this.wideSettings = null;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True when either map is null, as after the two-argument constructor.
     */
    public boolean isPresetSet() {
        return transformations == null || wideSettings == null;
    }

    /**
     * Looks up the tier first, then the pair; a missing tier gives null from the outer map so the
     * inner get throws NullPointerException, while a missing pair just returns null.
     */
    Transformation getTransformation(long clientTierId, long currencyPairId) {
        return transformations.get(clientTierId).get(currencyPairId);
    }

    DDWideSettings getWideSettings(long clientTierId, long currencyPairId) {
        return wideSettings.get(clientTierId).get(currencyPairId);
    }

    @Override
    public String toString() {
        // Prints only title and id; neither map is included.
        return "Preset{" +
                "title='" + title + '\'' +
                ", id=" + id +
                '}';
    }
}
