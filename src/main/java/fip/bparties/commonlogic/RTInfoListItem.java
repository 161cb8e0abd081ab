/*
 * Holds one entry of a named, sortable list, with its default text and its text for one locale.
 * Every field is set once in the constructor, and an item is identified by its id alone.
 */
package fip.bparties.commonlogic;

import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.util.Locale;

public class RTInfoListItem implements IRTInfoListItem, Serializable {

	private static final long serialVersionUID = 212041479809181910L;
	/**
	 * Shared by every instance and, being static, not part of the serialized form.
	 * getDefaultLocale returns this value rather than a per-item one.
	 */
	private static final Locale defaultLocale = IL8NConstants.DEFAULT_LOCALE;

	private long id;
	private String listName;
	private int sortOrder;
	private String defaultItemText;
	private Locale locale;
	private String localizedItemText;

	public RTInfoListItem(long id, String listName, int sortOrder,
			String defaultItemText, Locale locale, String localizedItemText) {
		this.id = id;
		this.listName = listName;
		this.sortOrder = sortOrder;
		this.defaultItemText = defaultItemText;
		this.locale = locale;
		this.localizedItemText = localizedItemText;
	}

	public long getId() {
		return this.id;
	}

	public String getListName() {
		return this.listName;
	}

	public int getSortOrder() {
		return this.sortOrder;
	}

	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	public String getDefaultItemText() {
		return this.defaultItemText;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getLocalizedItemText() {
		return this.localizedItemText;
	}

	/**
	 * Equality uses only the id and accepts any IRTInfoListItem, so two items with the same id but
	 * different locales are equal, and a set keeps only one of them.
	 */
	public boolean equals(Object obj) {
		return (obj instanceof IRTInfoListItem)
				&& (((IRTInfoListItem) obj).getId() == this.id);
	}

	public int hashCode() {
		// Folds the 64-bit id into 32 bits the way Long.hashCode does. For id 4294967297, the high
		// word 1 XOR the low word 1 gives 0. It depends only on id, which keeps it consistent with
		// equals.
		return (int) (this.id ^ this.id >>> 32);
	}

	public String toString() {
		return "RTInfoListItem(id => " + this.id + ", listName => "
				+ this.listName + ", sortOrder => " + this.sortOrder
				+ ", defaultLocale => " + defaultLocale
				+ ", defaultItemText => " + this.defaultItemText + ", locale => "
				+ this.locale + ", localizedItemText => "
				+ this.localizedItemText + ")";
	}

}
