/*
 * Serializable message carrying a liquidation id and one FxDeal; getMessageName returns the same
 * MESSAGE_NAME for every instance. No setters exist, and without equals or hashCode, instances
 * compare by identity.
 */
package fip.liquidation.common.messaging;

import fip.fxdeals.common.FxDeal;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class ClosePositionMessage implements IMessage, Serializable {
    static final public String MESSAGE_NAME = "ClosePositionMessage";

    private static final long serialVersionUID = 5254363434774567454L;

    private long liquidationId;
    private FxDeal fxDeal;

    public ClosePositionMessage(long liquidationId, FxDeal fxDeal) {
        this.liquidationId = liquidationId;

        this.fxDeal = fxDeal;
    }

    public long getLiquidationId() {
        return liquidationId;
    }

    public FxDeal getFxDeal() {
        return fxDeal;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }
}
