package fip.base.common;

import java.io.Serializable;

/**
 * An entry of a selection list (such as the department codes) with its id and display text.
 */
public class TrmUInfoListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;
    private final String text;

    public TrmUInfoListItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String toString() {
        return "TrmUInfoListItem{id=" + id + ", text='" + text + "'}";
    }
}
