package fip.bparties.commonlogic;

import java.util.Locale;

/**
 * One entry of a named list (see {@link IRTInfoListItemConstants}) with its default text and the
 * text for one locale. Items are identified by their id.
 */
public interface IRTInfoListItem {

    long getId();

    String getListName();

    int getSortOrder();

    Locale getDefaultLocale();

    String getDefaultItemText();

    Locale getLocale();

    String getLocalizedItemText();
}
