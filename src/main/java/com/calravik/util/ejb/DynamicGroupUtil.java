/*
 * Static helpers for credential collections keyed by login and password. Accessors take the login
 * or password from a Pair or Triple. forgotPassword rekeys a pair-keyed map by login alone. The
 * check methods cap sizes through Guava checkArgument, throwing IllegalArgumentException above
 * 1000 entries, or above 50 items in any one map value.
 */
package com.calravik.util.ejb;

import com.calravik.core.func.Pair;
import com.calravik.core.func.Triple;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import static com.google.common.base.Preconditions.checkArgument;

public final class DynamicGroupUtil {
    public static final long USE_THE_ONLY_ONE_EXISTING_ACCOUNT = -1L;

    private static final long CREDENTIALS_MAX_COUNT = 1000L;
    private static final long CREDENTIALS_MAP_COLLECTION_MAX_SIZE = 50L;

    private DynamicGroupUtil() {
    }

    /**
     * The new key is the login only, so two entries with the same login but different passwords
     * collapse into one. The one that survives is whichever comes later in the input map's
     * iteration order.
     */
    public static <T> Map<String, T> forgotPassword(final Map<Pair<String, String>, T> credentials2params) {
        final Map<String, T> result = new HashMap<>();
        for (Map.Entry<Pair<String, String>, T> entry : credentials2params.entrySet()) {
            result.put(DynamicGroupUtil.login(entry.getKey()), entry.getValue());
        }
        return result;
    }

    public static String password(final Pair<String, String> pair) {
        return pair.second();
    }

    public static String login(final Pair<String, String> pair) {
        return pair.first();
    }

    public static String login(final Triple<String, String, ?> triple) {
        return triple.first();
    }

    public static String password(final Triple<String, String, ?> triple) {
        return triple.second();
    }

    public static <V> Triple<String, String, V> triple(final String login, final String password, final V value) {
        return Triple.valueOf(login, password, value);
    }

    public static void checkCollectionSize(final Collection<?> collection) {
        // The limit is inclusive: a collection of exactly 1000 passes and one of 1001 throws.
        // Guava fills the limit into the %s placeholder.
        checkArgument(collection.size() <= CREDENTIALS_MAX_COUNT, "Size of credentials collection can't be more than " +
                "%s", CREDENTIALS_MAX_COUNT);
    }

    public static void checkMapValueCollectionSize(final Map<?, ? extends Collection<?>> map) {
        for (Map.Entry<?, ? extends Collection<?>> entry : map.entrySet()) {
            // Each value collection is checked on its own, and the failing entry's key is added to
            // the message. An empty map always passes.
            checkArgument(entry.getValue().size() <= CREDENTIALS_MAP_COLLECTION_MAX_SIZE, "Size of credentials map " +
                            "value can't be more than %s (%s)",
                    CREDENTIALS_MAP_COLLECTION_MAX_SIZE,
                    entry.getKey());
        }
    }

    public static void checkMapSize(final Map<?, ?> map) {
        checkArgument(map.size() <= CREDENTIALS_MAX_COUNT, "Size of credentials map can't be more than " +
                "%s", CREDENTIALS_MAX_COUNT);
    }
}
