/*
 * Each test starts an embedded, non-persistent ActiveMQ broker and checks that
 * FxDayChangeTopicListener fires its callback with the DDID long property. It fires only for an
 * object message that carries the property. Each fired desk id goes into a queue, so the test can
 * wait for the expected id and then confirm that nothing else arrives.
 */
package fip.calendar.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class FxDayChangeTopicListenerTest {
    private BrokerService broker;
    private Connection connection;

    @BeforeEach
    void startBroker() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("tdealsFxDay");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://tdealsFxDay?create=false");
        // ActiveMQ limits which classes an ObjectMessage may carry, and this lifts that limit for
        // the String and Date payloads.
        factory.setTrustAllPackages(true);
        connection = factory.createConnection();
    }

    @AfterEach
    void stopBroker() throws Exception {
        // The connection is closed before the broker stops. Waiting for the stop lets the next
        // test start a broker with the same name.
        connection.close();
        broker.stop();
        broker.waitUntilStopped();
    }

    @Test
    @DisplayName("forex-day change over JMS")
    void objectMessageWithDealingDeskIdFiresTheChange() throws Exception {
        BlockingQueue<Long> changes = new LinkedBlockingQueue<>();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Topic topic = session.createTopic("tdeals.fxDayChange");
        session.createConsumer(topic).setMessageListener(new FxDayChangeTopicListener(changes::add));
        // Messages are delivered only after the connection is started.
        connection.start();

        MessageProducer producer = session.createProducer(topic);
        Message text = session.createTextMessage("day change");
        text.setLongProperty("DDID", 7);
        // The text message carries DDID 7, yet the first id fired is 42, so a message that is not
        // an object message does not fire.
        producer.send(text);
        producer.send(session.createObjectMessage("no desk id")); // unreadable id: logged, not fired
        Message change = session.createObjectMessage(new java.util.Date());
        change.setLongProperty("DDID", 42);
        producer.send(change);

        // in order on one session: the first change fired is the desk of the third message
        assertEquals(42L, changes.poll(10, TimeUnit.SECONDS));
        // Nothing follows within 200 ms, so neither the text message nor the object message
        // without an id fired.
        assertNull(changes.poll(200, TimeUnit.MILLISECONDS));
    }
}
