/*
 * Serializable pair of a long version and a non-null settings string held in json; the string is
 * stored as given and is not parsed in this class.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;
import java.util.Objects;

public class WtUserSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long version;
    private final String json;

    public WtUserSettings(long version, String json) {
        this.version = version;
        this.json = Objects.requireNonNull(json, "json");
    }

    public long getVersion() {
        return version;
    }

    public String getJson() {
        return json;
    }

}
