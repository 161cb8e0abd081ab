/*
 * Immutable, serializable message saying that the markup set with a given id changed. It carries
 * the kind of Change and, when there is one, the set's new content. UserMarkupJmsListener stores a
 * non-null set under the id and drops the id when the set is null. RtMarkupJmsListener only
 * compares the id with the id of the set it currently holds.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.base.common.Change;
import fip.quotes.common.markup.MarkupSet;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MarkupSetMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "MarkupSetMessage";
    private static final long serialVersionUID = 1L;

    private final long markupSetId;
    private final Change change;
    private final MarkupSet markupSet;

    public MarkupSetMessage(long markupSetId, Change change, @Nullable MarkupSet markupSet) {
        this.markupSetId = markupSetId;
        this.change = change;
        this.markupSet = markupSet;
    }

    public long getMarkupSetId() {
        return markupSetId;
    }

    public Change getChange() {
        return change;
    }

    @Nullable
    public MarkupSet getMarkupSet() {
        return markupSet;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("markupSetId", markupSetId).add("change", change)
                .add("markupSet", markupSet).toString();
    }
}
