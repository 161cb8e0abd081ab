/*
 * Describes a language by its id and its display name.
 */
package fip.base.common.language;

public interface ILanguage {

	String getLanguageId();

	String getLanguageName();
}
