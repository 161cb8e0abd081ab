/*
 * Immutable, serializable message carrying a dealing desk id, a retail trader id and the newly
 * selected markup set id, which may be null. RtMarkupJmsListener reacts only when the retail
 * trader id equals its own. It then asks its subclass for the current set, so it never reads the
 * carried markup set id.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Message of markup set selection change for retail trader {@code retailTraderId}.
 */
public class RtMarkupIdMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "RtMarkupIdMessage";
    private static final long serialVersionUID = 1;

    private final long dealingDeskId;
    private final long retailTraderId;
    /**
     * Boxed so it can be null, as the constructor and getter allow.
     */
    private final Long markupSetId;

    public RtMarkupIdMessage(long dealingDeskId, long retailTraderId, @Nullable Long markupSetId) {
        this.dealingDeskId = dealingDeskId;
        this.retailTraderId = retailTraderId;
        this.markupSetId = markupSetId;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getRetailTraderId() {
        return retailTraderId;
    }

    @Nullable
    public Long getMarkupSetId() {
        return markupSetId;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("dealingDeskId", dealingDeskId).add("retailTraderId", retailTraderId)
                .add("markupSetId", markupSetId).toString();
    }
}
