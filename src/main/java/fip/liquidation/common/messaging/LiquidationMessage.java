/*
 * Serializable message holding one AccountLiquidation, exposed by a getter, with getMessageName
 * giving the shared MESSAGE_NAME constant. No equals or hashCode is defined, so instances compare
 * by identity.
 */
package fip.liquidation.common.messaging;

import fip.liquidation.common.AccountLiquidation;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class LiquidationMessage implements IMessage, Serializable {
    static final public String MESSAGE_NAME = "LiquidationMessage";

    private static final long serialVersionUID = -2063428976949436304L;
    private AccountLiquidation accountLiquidation;

    public LiquidationMessage(AccountLiquidation accountLiquidation) {
        this.accountLiquidation = accountLiquidation;
    }

    public AccountLiquidation getAccountLiquidation() {
        return accountLiquidation;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }
}
