/*
 * Immutable holder for a preset's transformations and wide settings, both stored as maps keyed
 * first by client tier id and then by currency pair id; both maps must be non-null at
 * construction.
 */
package fip.quotesmgmt.common;

import com.google.common.base.Preconditions;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.io.Serializable;
import java.util.Map;

public final class PresetSettings implements Serializable {
    private static final long serialVersionUID = 42L;


    private final Map<Long, Map<Long, Transformation>> transformations;
    private final Map<Long, Map<Long, DDWideSettings>> wideSettings;

    public PresetSettings(Map<Long, Map<Long, Transformation>> transformations,
                          Map<Long, Map<Long, DDWideSettings>> wideSettings) {
        this.transformations = Preconditions.checkNotNull(transformations, "transformations can not be null here");
        this.wideSettings = Preconditions.checkNotNull(wideSettings, "wideSettings can not be null here");
    }

    /**
     * Looks up the tier first; if the outer map returns null for that tier, the chained get throws
     * NullPointerException, while a missing pair yields whatever the inner map returns.
     */
    public Transformation getTransformation(long clientTierId, long currencyPairId) {
        return transformations.get(clientTierId).get(currencyPairId);
    }

    public DDWideSettings getWideSettings(long clientTierId, long currencyPairId) {
        return wideSettings.get(clientTierId).get(currencyPairId);
    }

    public Map<Long, Map<Long, Transformation>> getTransformations() {
        return transformations;
    }

    public Map<Long, Map<Long, DDWideSettings>> getWideSettings() {
        return wideSettings;
    }
}
