/*
 * Maps each document type to a two-letter abbreviation and back. Each constant puts itself into
 * the shared Index map while it is being constructed, and extract looks abbreviations up in that
 * map.
 */
package com.calravik.trader.ejb;

import java.util.HashMap;
import java.util.Map;

import static java.util.Objects.requireNonNull;

public enum DocumentType {
    SOCIAL_LEADER_AGREEMENT("SL"),
    SOCIAL_FOLLOW_AGREEMENT("SA"),
    ONE_CLICK_AGREEMENT("OC");

    private final String abbr;

    /**
     * Throws NullPointerException for a null abbreviation and also for one that no constant
     * registered, such as "XX", so it never returns null.
     */
    public static DocumentType extract(final String abbr) {
        requireNonNull(abbr, "abbr");
        return requireNonNull(Index.byAbbr.get(abbr), () -> "abbr: " + abbr);
    }

    public String abbr() {
        return this.abbr;
    }

    DocumentType(final String abbr) {
        this.abbr = abbr;
        Index.byAbbr.put(abbr, this);
    }

    /**
     * Индекс по аббревиатуре; вынесен во вложенный класс, чтобы быть доступным из конструктора enum.
     */
    private static final class Index {
        private static final Map<String, DocumentType> byAbbr = new HashMap<>();
    }
}
