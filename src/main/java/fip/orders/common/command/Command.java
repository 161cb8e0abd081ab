package fip.orders.common.command;

import java.io.Serializable;

/**
 * A command sent to the order processing; its id tells repeated sends of one command apart from
 * new commands.
 */
public interface Command extends Serializable {

    String getCommandId();
}
