package fip.utils.i18n;

import java.util.Locale;

public interface IL8NConstants {

    /**
     * Locale of texts that are not localized, and of dates formatted for reports.
     */
    Locale DEFAULT_LOCALE = Locale.US;
}
