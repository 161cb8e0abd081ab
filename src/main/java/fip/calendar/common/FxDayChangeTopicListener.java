/*
 * Bridges a JMS topic to a forex day change callback. For each ObjectMessage it reads the long
 * property DDID and passes that value to the wrapped listener. The message body is never read, and
 * other message types are ignored.
 */
package fip.calendar.common;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FxDayChangeTopicListener implements MessageListener, ICalendarConstants {
    private final static Logger logger = LoggerFactory.getLogger(
            FxDayChangeTopicListener.class.getSimpleName()
    );

    protected final IFxDayChangeTopicListener changeTopicListener;

    public FxDayChangeTopicListener(IFxDayChangeTopicListener changeTopicListener) {
        this.changeTopicListener = changeTopicListener;
    }

    @Override
    public void onMessage(Message msg) {
        try {
            if (msg instanceof ObjectMessage) {
                // Reading the property can throw if it is missing or not convertible to long,
                // which lands in the catch below.
                long mmId = msg.getLongProperty("DDID");

                changeTopicListener.fireChangeForexDay(mmId);
            }
        } catch (Exception e) {
            // Logging and swallowing keeps the exception away from the JMS provider.
            logger.error("onMessage(msg={})", msg, e);
        }
    }

}
