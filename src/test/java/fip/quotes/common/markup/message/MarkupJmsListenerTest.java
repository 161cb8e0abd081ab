/*
 * Runs the retail-trader and user markup listeners on a topic of an in-memory ActiveMQ broker.
 * Each consumer uses the selector its listener class builds. The tests record what the listeners'
 * overridden reload hooks are called with. Messages always carry DDID and may carry USERID and
 * MTID, so the tests show which messages the broker's selector drops and which the listener drops
 * itself after receiving them. Each test connects once, sends messages in order, and reads the
 * results from a blocking queue filled on the JMS delivery thread; the connection is closed after
 * each test.
 */
package fip.quotes.common.markup.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fip.base.common.Change;
import fip.quotes.common.markup.MarkupSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

/** The markup listeners on a topic of an embedded broker, each with the selector it gives. */
class MarkupJmsListenerTest {
    /**
     * DD goes into every DDID property. USER and RT are the ids the listeners and selectors are
     * built for.
     */
    private static final long DD = 1L, USER = 5L, RT = 8L;

    private Connection connection;
    private Session session;
    private MessageProducer producer;
    private Topic topic;

    private void connect(String broker, String selector, MessageListener listener) throws Exception {
        ActiveMQConnectionFactory factory =
                new ActiveMQConnectionFactory("vm://" + broker + "?broker.persistent=false&broker.useJmx=false");
        // ActiveMQ refuses to deserialize ObjectMessage bodies of untrusted packages, so without
        // this the listeners could not read the test's message classes.
        factory.setTrustAllPackages(true);
        connection = factory.createConnection();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        topic = session.createTopic("markups");
        // The topic is non-durable, so the consumer must exist before anything is sent; connect
        // creates it before any send happens.
        MessageConsumer consumer = session.createConsumer(topic, selector);
        consumer.setMessageListener(listener);
        // Delivery begins only on start, after the listener is set, so no message can arrive
        // unhandled.
        connection.start();
        producer = session.createProducer(topic);
    }

    /** Sends the object with DDID and, where not null, USERID and MTID properties. */
    private void send(Serializable object, Long userId, Long mtId) throws Exception {
        ObjectMessage m = session.createObjectMessage(object);
        m.setLongProperty("DDID", DD);
        // A null id leaves the property off, which lets a test send messages that only some
        // selectors let through.
        if (userId != null) {
            m.setLongProperty("USERID", userId);
        }
        if (mtId != null) {
            m.setLongProperty("MTID", mtId);
        }
        producer.send(m);
    }

    @AfterEach
    void close() throws Exception {
        // The connection is null when a test failed before it connected.
        if (connection != null) {
            connection.close();
        }
    }

    private static MarkupSet set(long id, String name) {
        return new MarkupSet(id, name, List.of());
    }

    /**
     * take waits up to 10 seconds per item and stops early on a timeout, so a missing callback
     * shows up as a shorter list in the assertion rather than a hang.
     */
    private static <T> List<T> take(BlockingQueue<T> queue, int count) throws InterruptedException {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            T item = queue.poll(10, TimeUnit.SECONDS);
            if (item == null) {
                break;
            }
            result.add(item);
        }
        return result;
    }

    @Test
    @DisplayName("retail trader markup listener over JMS")
    void rtMarkupListener() throws Exception {
        BlockingQueue<String> reloads = new LinkedBlockingQueue<>();
        // A one-element array lets the anonymous subclass read a value the test changes later,
        // because a captured local must be effectively final.
        String[] server = {"set4"};
        // The listener starts on set 3, so updates to set 3 count until it is told to use another
        // set.
        RtMarkupJmsListener listener = new RtMarkupJmsListener(USER, RT, set(3L, "set3")) {
            @Override
            protected MarkupSet onMarkupChange() {
                reloads.add(server[0]);
                // The reload returns set 4 while the holder reads "set4", and set 6 after the test
                // switches it.
                return set(server[0].equals("set4") ? 4L : 6L, server[0]);
            }
        };
        connect("rtMarkups", RtMarkupJmsListener.getSelector(DD, USER, RT), listener);
        send(new RtMarkupIdMessage(DD, RT, 4L), null, null);          // reload: the set is now 4
        // The listener accepted the id message for its own RT and reloaded.
        assertEquals(List.of("set4"), take(reloads, 1));
        send(new RtMarkupIdMessage(DD, RT, 9L), null, 77L);           // another taker: not selected
        send(new RtMarkupIdMessage(DD, 99L, 9L), null, null);         // another trader: ignored
        send(new MarkupSetMessage(3L, Change.UPDATE, set(3L, "x")), null, null); // no longer its set
        send(new MarkupSetMessage(4L, Change.UPDATE, set(4L, "y")), null, null); // reload
        assertEquals(List.of("set4"), take(reloads, 1));
        // The ignored messages were sent before the set 4 update, and delivery on one topic keeps
        // that order. So they were already handled when the reload above arrived, and this short
        // poll confirms none of them caused a reload.
        assertNull(reloads.poll(300, TimeUnit.MILLISECONDS));
        // This changes what the next reload returns, so the user-level message below must yield
        // set 6.
        server[0] = "set6";
        send(new UserMarkupIdMessage(DD, USER, 6L), USER, null);      // reload for its user
        assertEquals(List.of("set6"), take(reloads, 1));
    }

    @Test
    @DisplayName("user markup listener over JMS")
    void userMarkupListener() throws Exception {
        BlockingQueue<Optional<String>> changes = new LinkedBlockingQueue<>();
        // The listener is built knowing sets 3 and 4, with set 3 selected.
        UserMarkupJmsListener listener = new UserMarkupJmsListener(Map.of(3L, set(3L, "a"), 4L, set(4L, "b")), 3L) {
            @Override
            protected void onMarkupChange(MarkupSet markupSet) {
                // A null set is recorded as an empty Optional, so "no set selected" is visible in
                // the list.
                changes.add(Optional.ofNullable(markupSet).map(MarkupSet::getName));
            }
        };
        connect("userMarkups", UserMarkupJmsListener.getSelector(DD, USER), listener);
        send(new MarkupSetMessage(3L, Change.UPDATE, set(3L, "a2")), null, null); // its set changed
        send(new MarkupSetMessage(4L, Change.UPDATE, set(4L, "b2")), null, null); // kept, no change
        send(new UserMarkupIdMessage(DD, USER, 4L), USER, null);                 // switches to b2
        send(new UserMarkupIdMessage(DD, 6L, 3L), 6L, null);                     // another user: not selected
        send(new MarkupSetMessage(4L, Change.DELETE, null), null, null);         // its set is gone
        send(new UserMarkupIdMessage(DD, USER, 3L), USER, null);                 // back to a2
        send(new UserMarkupIdMessage(DD, USER, null), USER, null);               // none selected
        // Traced: the update of selected set 3 gives a2. The update of set 4 is only stored. The
        // switch to 4 gives b2, which proves that update was kept. User 6 is filtered out by the
        // selector. Deleting the selected set 4 gives empty. The switch back to 3 gives a2, and a
        // null id gives empty.
        assertEquals(List.of(Optional.of("a2"), Optional.of("b2"), Optional.empty(), Optional.of("a2"), Optional.empty()),
                take(changes, 5));
        // No sixth callback arrives, so the unselected update and the other user's message
        // produced none.
        assertNull(changes.poll(300, TimeUnit.MILLISECONDS));
    }
}
