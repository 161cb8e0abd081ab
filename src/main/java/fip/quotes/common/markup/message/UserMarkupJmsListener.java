/*
 * Keeps a local copy of markup sets by id, plus the id of the set the user has selected, and
 * updates both from JMS object messages. It reports the resolved set to the subclass. A
 * UserMarkupIdMessage replaces the selected id and always reports. A MarkupSetMessage updates the
 * cache and reports only when it concerns the selected id. The reported set is looked up at call
 * time, so it is null when no id is selected or that set is not cached.
 */
package fip.quotes.common.markup.message;

import fip.quotes.common.markup.MarkupSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens for user markup change.<br/>
 * Markup sets get cached for immediate use with quotes.
 */
public abstract class UserMarkupJmsListener implements MessageListener {
    private static final Logger logger = LoggerFactory.getLogger(UserMarkupJmsListener.class);

    /**
     * Local copy of markup sets Id -> MarkupSet.
     */
    private final ConcurrentMap<Long, MarkupSet> markupSets;

    private volatile Long userMarkupSetId;

    public UserMarkupJmsListener(Map<Long, MarkupSet> /*Id -> MarkupSet*/ markupSets, Long userMarkupSetId) {
        // ConcurrentHashMap rejects null keys and values, so a source map with a null entry makes
        // the constructor throw NullPointerException; later changes to the source map are not seen
        // here.
        this.markupSets = new ConcurrentHashMap<Long, MarkupSet>(markupSets);
        this.userMarkupSetId = userMarkupSetId;
    }

    /**
     * Same selector form as the retail trader listener, without the MTID clause; getSelector(5, 7)
     * admits messages whose DDID is absent or 5 and whose USERID is absent or 7.
     */
    public static String getSelector(long dealingDeskId, long userId) {
        return "(DDID IS NULL OR DDID=" + dealingDeskId + ") AND ("
                + "USERID IS NULL OR USERID=" + userId + ")";
    }

    @Override
    public void onMessage(Message jms) {
        try {
            if (jms instanceof ObjectMessage) {
                ObjectMessage ojms = (ObjectMessage) jms;
                Object object = ojms.getObject();
                if (object instanceof UserMarkupIdMessage) {
                    onUserMarkupIdMessage((UserMarkupIdMessage) object);
                } else if (object instanceof MarkupSetMessage) {
                    onMarkupMessage((MarkupSetMessage) object);
                }
            }
        } catch (Exception e) {
            logger.error("unexpected", e);
        }
    }

    protected abstract void onMarkupChange(@Nullable MarkupSet markupSet);

    protected void onUserMarkupIdMessage(UserMarkupIdMessage message) {
        // The id is taken as-is, including null for no selection.
        this.userMarkupSetId = message.getMarkupSetId();
        fireUserMarkupChange();
    }

    protected void onMarkupMessage(MarkupSetMessage message) {
        // the map holds no null values, a missing markup set means it is gone
        if (message.getMarkupSet() != null) {
            markupSets.put(message.getMarkupSetId(), message.getMarkupSet());
        } else {
            markupSets.remove(message.getMarkupSetId());
        }
        if (userMarkupSetId != null) {
            // The message's long and the Long field are compared by value, because the field is
            // unboxed.
            if (message.getMarkupSetId() == userMarkupSetId) {
                fireUserMarkupChange();
            }
        }
    }

    private void fireUserMarkupChange() {
        MarkupSet markupSet = userMarkupSetId != null ? markupSets.get(userMarkupSetId) : null;
        onMarkupChange(markupSet);
    }
}
