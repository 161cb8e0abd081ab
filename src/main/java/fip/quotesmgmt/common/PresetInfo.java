package fip.quotesmgmt.common;

import java.io.Serializable;

/**
 * Description of a preset; a preset that is set carries {@link PresetSettings}.
 */
public final class PresetInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean set;

    public PresetInfo(boolean set) {
        this.set = set;
    }

    /**
     * True when the preset has settings.
     */
    public boolean isSet() {
        return set;
    }

    @Override
    public String toString() {
        return "PresetInfo{set=" + set + '}';
    }
}
