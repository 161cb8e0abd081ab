/*
 * Immutable country record: an id, a code, short and full names, and names localized for one
 * locale, all set once in the constructor. Identity rests on the id alone, so two records for the
 * same country in different locales are equal and hash alike.
 */
package fip.base.common.country;

import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.util.Locale;

public class Country implements ICountry, Serializable {

	private static final long serialVersionUID = -7635287597656380655L;
	/**
	 * Static, so every instance shares it and it is not serialized; getDefaultLocale returns it
	 * whatever the instance's own locale is.
	 */
	private static final Locale defaultLocale = IL8NConstants.DEFAULT_LOCALE;

	private final long id;
	private final String code;
	private final String shortName;
	private final String fullName;
	private final Locale locale;
	private final String localizedShortName;
	private final String localizedFullName;

	public Country(final long id, final String code, final String shortName,
			final String fullName, final Locale locale,
			final String localizedShortName, final String localizedFullName) {
		this.id = id;
		this.code = code;
		this.shortName = shortName;
		this.fullName = fullName;
		this.locale = locale;
		this.localizedShortName = localizedShortName;
		this.localizedFullName = localizedFullName;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public String getLocalizedShortName() {
		return localizedShortName;
	}

	@Override
	public String getLocalizedFullName() {
		return localizedFullName;
	}

	@Override
	public boolean equals(final Object obj) {
		// Only the id is compared, and any ICountry implementation with the same id matches,
		// whatever its names or locale.
		return (obj instanceof ICountry) && ((ICountry) obj).getId() == id;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits of the id into the low ones (>>> binds tighter than ^), the same
		// result as Long.hashCode(id), so equal ids give equal hashes as equals requires.
		return (int) (id ^ id >>> 32);
	}

	@Override
	public String toString() {
		return "Country( id => " + id + ", code => " + code
				+ ", defaultLocale  => " + defaultLocale + ", shortName => "
				+ shortName + ", fullName => " + fullName + ", locale => "
				+ locale + ", localizedShortName => " + localizedShortName
				+ ", localizedFullName => " + localizedFullName + " )";
	}

}
