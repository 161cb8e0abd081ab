/*
 * Immutable serializable document record holding an id, a DocumentType, a creation date, the text
 * and a version number. Type, creation date and text are null-checked at construction, so they are
 * never null afterwards. Id and version accept any long, including zero or negative values.
 */
package com.calravik.trader.ejb;

import java.io.Serializable;
import java.util.Date;

import static java.util.Objects.requireNonNull;

public class Document implements Serializable {
    private static final long serialVersionUID = 2L;

    private final long id;
    private final DocumentType type;
    private final Date creationDate;
    private final String text;
    private final long version;

    public Document(final long id,
                    final DocumentType type,
                    final Date creationDate,
                    final String text,
                    final long version) {
        this.id = id;
        this.type = requireNonNull(type, "type");
        this.creationDate = requireNonNull(creationDate, "creationDate");
        this.text = requireNonNull(text, "text");
        this.version = version;
    }

    public long getId() {
        return this.id;
    }

    public DocumentType getType() {
        return this.type;
    }

    /**
     * Returns the stored Date instance itself, so a caller that changes it also changes this
     * document's creation date.
     */
    public Date getCreationDate() {
        return this.creationDate;
    }

    public String getText() {
        return this.text;
    }

    public long getVersion() {
        return this.version;
    }
}
