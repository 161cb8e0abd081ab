/*
 * Immutable serializable agreement record holding a document id, a signed flag, a date and an HTML
 * body. The constructor rejects a null date or HTML with a NullPointerException naming the field,
 * so those getters never return null.
 */
package com.calravik.trader.ejb;

import java.io.Serializable;
import java.util.Date;

import static java.util.Objects.requireNonNull;

public class Agreement implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long documentId;
    private final boolean signed;
    private final Date date;
    private final String html;

    public Agreement(final long documentId, final boolean signed, final Date date, final String html) {
        this.documentId = documentId;
        this.signed = signed;
        this.date = requireNonNull(date, "date");
        this.html = requireNonNull(html, "html");
    }

    public long getDocumentId() {
        return this.documentId;
    }

    public boolean isSigned() {
        return this.signed;
    }

    /**
     * Returns the same Date instance passed to the constructor, so changing it through this
     * reference also changes this object.
     */
    public Date getDate() {
        return this.date;
    }

    public String getHtml() {
        return this.html;
    }
}
