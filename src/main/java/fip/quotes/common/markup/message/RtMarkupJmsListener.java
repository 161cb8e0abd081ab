/*
 * Receives JMS object messages, sorts the three markup message types by payload class, and decides
 * whether each one concerns this listener's user, its retail trader or the markup set it holds. On
 * a match, the subclass's onMarkupChange is called and its result becomes the held set. Later
 * MarkupSetMessages are compared against that set. The field is volatile, so each delivery sees
 * the set stored by the previous one even when deliveries run on different threads.
 */
package fip.quotes.common.markup.message;

import fip.quotes.common.markup.MarkupSet;

import javax.annotation.Nullable;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RtMarkupJmsListener implements MessageListener {
    private static final Logger logger = LoggerFactory.getLogger(RtMarkupJmsListener.class);

    private final long userId;
    private final long rtId;

    private volatile MarkupSet markupSet;

    public RtMarkupJmsListener(long userId, long rtId, @Nullable MarkupSet markupSet) {
        this.userId = userId;
        this.rtId = rtId;
        this.markupSet = markupSet;
    }

    /**
     * Builds a JMS selector that admits messages whose DDID, USERID and MTID properties are either
     * absent or equal to the arguments; getSelector(5, 7, 9) gives "(DDID IS NULL OR DDID=5) AND
     * (USERID IS NULL OR USERID=7) AND (MTID IS NULL OR MTID=9)".
     */
    public static String getSelector(long dealingDeskId, long userId, long marketTakerId) {
        return "(DDID IS NULL OR DDID=" + dealingDeskId + ") AND ("
                + "USERID IS NULL OR USERID=" + userId + ") AND ("
                + "MTID IS NULL OR MTID=" + marketTakerId + ")";
    }

    @Override
    public void onMessage(Message jms) {
        try {
            if (jms instanceof ObjectMessage) {
                ObjectMessage ojms = (ObjectMessage) jms;
                Object object = ojms.getObject();
                if (object instanceof RtMarkupIdMessage) {
                    onRtMarkupIdMessage((RtMarkupIdMessage) object);
                } else if (object instanceof UserMarkupIdMessage) {
                    onUserMarkupIdMessage((UserMarkupIdMessage) object);
                } else if (object instanceof MarkupSetMessage) {
                    onMarkupMessage((MarkupSetMessage) object);
                }
            }
        } catch (Exception e) {
            // Any failure, including one while deserializing the payload, is logged and swallowed
            // so the listener keeps receiving; non-object messages and other payload types are
            // ignored without logging.
            logger.error("unexpected", e);
        }
    }

    @Nullable
    protected abstract MarkupSet onMarkupChange();

    protected void onUserMarkupIdMessage(UserMarkupIdMessage message) {
        logger.debug("message: {}", message);
        if (userId == message.getUserId()) {
            fireRtMarkupChange();
        }
    }

    protected void onRtMarkupIdMessage(RtMarkupIdMessage message) {
        logger.debug("message: {}", message);
        if (rtId == message.getRetailTraderId()) {
            fireRtMarkupChange();
        }
    }

    protected void onMarkupMessage(MarkupSetMessage message) {
        logger.debug("message: {}", message);
        // While no set is held, markup set messages are ignored until a user or retail trader
        // message triggers a refresh.
        if (markupSet != null && markupSet.getMarkupSetId() == message.getMarkupSetId()) {
            fireRtMarkupChange();
        }
    }

    private void fireRtMarkupChange() {
        this.markupSet = onMarkupChange();
        logger.debug("markup set: {}", markupSet);
    }
}
