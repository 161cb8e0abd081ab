/*
 * Pairs preset metadata with its settings; the constructor requires non-null info and requires
 * settings to be present exactly when info.isSet() returns true and absent otherwise.
 */
package fip.quotesmgmt.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class Preset implements Serializable {
    private static final long serialVersionUID = 42L;

    private final PresetInfo info;
    private final PresetSettings settings;

    public Preset(PresetInfo info, PresetSettings settings) {
        this.info = Preconditions.checkNotNull(info, "info can not be null here");
        if (info.isSet()) {
            Preconditions.checkNotNull(settings, "settings can not be null here");
        } else {
            // An unset preset must carry null settings, so getSettings returns null for it.
            Preconditions.checkArgument(settings == null, "preset marked as unset");
        }
        this.settings = settings;
    }

    public PresetInfo getInfo() {
        return info;
    }

    public PresetSettings getSettings() {
        return settings;
    }
}
