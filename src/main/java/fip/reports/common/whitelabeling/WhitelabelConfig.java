/*
 * Bundles a whitelabel with its string parameters and binary resources under a whitelabel id. A
 * null map becomes an empty immutable map, so no getter returns null. Supplied maps are kept by
 * reference and may still be mutable.
 */
package fip.reports.common.whitelabeling;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class WhitelabelConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored separately from whitelabel.getWhitelabelId() and never checked against it, so the two
     * values can differ.
     */
    private final long whitelabelId;
    private final Whitelabel whitelabel;
    private final Map<String, String> applicationParams;
    private final Map<String, byte[]> applicationBinary;

    public WhitelabelConfig(long whitelabelId, Whitelabel whitelabel, @Nullable Map<String, String> applicationParams, @Nullable Map<String, byte[]> applicationBinary) {
        this.whitelabelId = whitelabelId;
        this.whitelabel = Objects.requireNonNull(whitelabel, "whitelabel can't be null");
        this.applicationParams = applicationParams != null? applicationParams : Collections.emptyMap();
        this.applicationBinary = applicationBinary != null? applicationBinary : Collections.emptyMap();
    }

    public Whitelabel getWhitelabel() {
        return whitelabel;
    }

    public Map<String, String> getApplicationParams() {
        return applicationParams;
    }

    public Map<String, byte[]> getApplicationBinary() {
        return applicationBinary;
    }

    public long getWhitelabelId() {
        return whitelabelId;
    }

    @Override
    public String toString() {
        return "WhitelabelConfig{" +
                "whitelabelId=" + whitelabelId +
                ", whitelabel=" + whitelabel +
                ", applicationParams=" + applicationParams.keySet() +
                ", applicationBinary=" + applicationBinary.keySet() +
                '}';
    }
}
