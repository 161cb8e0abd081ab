/*
 * Serializable pair of a language id and its display name, both set once at construction.
 */
package fip.base.common.language;

import java.io.Serializable;

public class Language implements ILanguage, Serializable {
	
	private static final long	serialVersionUID	= 1460826069839374577L;

	private final String languageId;
	private final String languageName;

	/**
	 * Neither argument is checked, so either value may be null.
	 */
	public Language(final String languageId, final String languageName) {
		this.languageId = languageId;
		this.languageName = languageName;
	}

	@Override
	public String getLanguageId() {
		return languageId;
	}

	@Override
	public String getLanguageName() {
		return languageName;
	}

	@Override
	public String toString() {
		return "Language( languageId => " + languageId + ", LanguageName => "
				+ languageName + ")";
	}
}
