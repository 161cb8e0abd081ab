package fip.utils.i18n;

import java.util.Locale;

/**
 * Access to the platform's locale settings.
 */
public final class ResourceFactory {

    private ResourceFactory() {
    }

    public static Locale getDefaultLocale() {
        return IL8NConstants.DEFAULT_LOCALE;
    }
}
