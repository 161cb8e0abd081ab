/*
 * Holds two optional logo strings and a list of onb URLs, plus a deprecated single onbUrl that is
 * derived from that list. The constructor replaces a null list with an empty one. It then sets
 * onbUrl to the list's first element, or to null when the list is empty.
 */
package com.calravik.report.data.bp;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class BpWhitelabeling implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable
    private final String smallLogo;

    @Nullable
    private final String largeLogo;

    @Deprecated
    @Nullable
    private final String onbUrl;

    private final List<String> onbUrls;

    public BpWhitelabeling(
            @Nullable final String smallLogo,
            @Nullable final String largeLogo,
            @Nullable final List<String> onbUrls) {

        this.smallLogo = smallLogo;
        this.largeLogo = largeLogo;
        // getOnbUrls therefore never returns null. When null was passed, the list is the
        // unmodifiable one from Collections.emptyList.
        this.onbUrls = (onbUrls == null) ? Collections.emptyList() : onbUrls;
        // This must run after onbUrls is assigned so the deprecated field mirrors the first entry.
        // For example, [a, b] gives onbUrl a.
        this.onbUrl = this.onbUrls.isEmpty() ? null : this.onbUrls.get(0);
    }

    @Nullable
    public String getSmallLogo() {
        return smallLogo;
    }

    @Nullable
    public String getLargeLogo() {
        return largeLogo;
    }

    public List<String> getOnbUrls() {
        return onbUrls;
    }

    @Deprecated
    @Nullable
    public String getOnbUrl() {
        return onbUrl;
    }

}
