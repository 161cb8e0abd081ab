package fip.base.common.country;

import java.util.Locale;

/**
 * A country with its names in the default locale and in one other locale.
 */
public interface ICountry {

	long getId();

	String getCode();

	Locale getDefaultLocale();

	String getShortName();

	String getFullName();

	/**
	 * The locale of the localized names.
	 */
	Locale getLocale();

	String getLocalizedShortName();

	String getLocalizedFullName();
}
