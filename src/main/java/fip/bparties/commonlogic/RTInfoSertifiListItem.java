package fip.bparties.commonlogic;

import java.util.Locale;

/**
 * A list item of the Sertifi forms; keyed by its item id like any other list item.
 */
public class RTInfoSertifiListItem extends RTInfoListItem {

    private static final long serialVersionUID = -4484318805316129412L;

    public RTInfoSertifiListItem(long id, String listName, int sortOrder,
                                 String defaultItemText, Locale locale, String localizedItemText) {
        super(id, listName, sortOrder, defaultItemText, locale, localizedItemText);
    }
}
