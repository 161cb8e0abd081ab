/*
 * Serializable message type with no payload that reports a fixed message name to the messaging
 * layer.
 */
package fip.orders.common.messaging;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class OrderNotificationMessage implements IMessage, Serializable {
    private static final long serialVersionUID = 5254363434774567454L;
    private static final String MESSAGE_NAME = "OrderNotificationMessage";

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

}
