/*
 * Message carrying a market maker whose parameters changed, sent under MESSAGE_NAME.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class MMParamsChangeMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "MMParamsChangeMessage";
    private static final long serialVersionUID = -203428576893564304L;

    private IMarketMaker marketMaker;

    public MMParamsChangeMessage(final IMarketMaker marketMaker) {
        this.marketMaker = marketMaker;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }

    public IMarketMaker getMarketMaker() {
        return marketMaker;
    }

    public long getMarketMakerId() {
        // Reads the id through the business party rather than getId, so a null market maker or
        // business party throws NullPointerException.
        return marketMaker.getBusinessParty().getId();
    }
}
