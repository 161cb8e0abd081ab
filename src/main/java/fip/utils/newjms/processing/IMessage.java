package fip.utils.newjms.processing;

/**
 * Payload of a JMS message; the name tells receivers which kind of message it is.
 */
public interface IMessage {

    String getMessageName();
}
