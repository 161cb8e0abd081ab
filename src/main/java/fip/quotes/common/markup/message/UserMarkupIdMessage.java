/*
 * Immutable, serializable message carrying a dealing desk id, a user id and the user's newly
 * selected markup set id, which may be null. UserMarkupJmsListener takes the markup set id as the
 * new selection without checking the user or desk id. Only the selector built by getSelector
 * limits which users' messages arrive there.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Message of markup selection change for user {@code userId}.
 */
public class UserMarkupIdMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "UserMarkupIdMessage";
    private static final long serialVersionUID = 1;

    private final long dealingDeskId;
    private final long userId;
    private final Long markupSetId;

    public UserMarkupIdMessage(long dealingDeskId, long userId, @Nullable Long markupSetId) {
        this.dealingDeskId = dealingDeskId;
        this.userId = userId;
        this.markupSetId = markupSetId;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getUserId() {
        return userId;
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
        return MoreObjects.toStringHelper(this).add("dealingDeskId", dealingDeskId).add("userId", userId)
                .add("markupSetId", markupSetId).toString();
    }
}
