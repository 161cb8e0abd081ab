/*
 * Collects, for one position identified by rDealId, a separate change command for take profit,
 * stop loss and trailing value, each starting as PreserveValue. Callers chain the reset and set
 * methods, where the last call for a field wins, then readers fetch the three commands and apply
 * each to the current value. Each instance carries a random command id generated at construction.
 */
package fip.ordprocessing.common.rdeal;

import fip.ordprocessing.common.ticket.ChangeValueCommand;

import java.io.Serializable;
import java.util.UUID;

/**
 * Объект содержит новые значения параметров заявок связанных с позицией.
 */
public class ChangePositionRates implements Serializable {
    private static final long serialVersionUID = 7L;

    private final long rDealId;
    /**
     * Generated once per instance in the field initializer; deserializing restores the stored id
     * rather than making a new one, because constructors of a Serializable class are not run.
     */
    private final String commandId = UUID.randomUUID().toString();

    private ChangeValueCommand takeProfit = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand stopLoss = new ChangeValueCommand.PreserveValue();
    private ChangeValueCommand trailingValue = new ChangeValueCommand.PreserveValue();


    public ChangePositionRates(long rDealId) {
        this.rDealId = rDealId;
    }

    public ChangePositionRates resetTakeProfit() {
        takeProfit = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangePositionRates resetStopLoss() {
        stopLoss = new ChangeValueCommand.ResetValue();
        return this;
    }

    public ChangePositionRates resetTrailingValue() {
        trailingValue = new ChangeValueCommand.ResetValue();
        return this;
    }

    /**
     * No check here, but ChangeValue rejects NaN, infinite, zero and negative values, so
     * setTakeProfit(0) throws IllegalArgumentException and leaves the field unchanged.
     */
    public ChangePositionRates setTakeProfit(double value) {
        takeProfit = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangePositionRates setStopLoss(double value) {
        stopLoss = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public ChangePositionRates setTrailingValue(double value) {
        trailingValue = new ChangeValueCommand.ChangeValue(value);
        return this;
    }

    public String getCommandId() {
        return commandId;
    }

    public long getRDealId() {
        return rDealId;
    }

    public ChangeValueCommand getTakeProfit() {
        return takeProfit;
    }

    public ChangeValueCommand getStopLoss() {
        return stopLoss;
    }

    public ChangeValueCommand getTrailingValue() {
        return trailingValue;
    }


    @Override
    public String toString() {
        return "ChangePositionRates{" +
                "rDealId=" + rDealId +
                ", takeProfit=" + takeProfit +
                ", stopLoss=" + stopLoss +
                ", trailingValue=" + trailingValue +
                ", commandId=" + commandId +
                '}';
    }
}
