/*
 * Tests TicketRatesHelper.change, which picks one WhatChanged call from the rates in a built
 * triple. Stop loss and take profit, or take profit and trailing value, go to changeTicketParams.
 * Stop loss or trailing value alone go to changeTicketStopRates, and take profit alone to
 * changeTicketTakeProfitRate. Rates not given arrive as NaN. It also covers ChangeTicketCommand,
 * whose per-rate commands return NaN for a reset. Finally it covers the ChangeValueCommand
 * variants on double and Optional values.
 */
package fip.ordprocessing.common.ticket;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Optional;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class TicketChangeTest {

    /** Records the visitor call made by TicketRatesHelper.change. */
    private static final class Recorder implements TicketRatesHelper.WhatChanged<IOException> {
        /**
         * Stays "none" when change makes no call.
         */
        String call = "none";

        @Override
        public void changeTicketStopRates(double stopLoss, double trailingPipsValue) {
            call = "stop " + stopLoss + " " + trailingPipsValue;
        }

        @Override
        public void changeTicketTakeProfitRate(double takeProfit) throws IOException {
            // A negative take profit throws, to show that a checked exception from the visitor
            // passes out of change.
            if (takeProfit < 0) {
                throw new IOException("refused");
            }
            call = "tp " + takeProfit;
        }

        @Override
        public void changeTicketParams(double stopLoss, double trailingPipsValue, double takeProfit) {
            call = "all " + stopLoss + " " + trailingPipsValue + " " + takeProfit;
        }
    }

    /**
     * Builds the triple, runs change with a fresh recorder and returns the call it saw.
     */
    private static String change(TicketRatesHelper.TripleBuilder builder) throws IOException {
        Recorder r = new Recorder();
        TicketRatesHelper.change(builder.build(), r);
        return r.call;
    }

    @Test
    @DisplayName("ticket changes")
    void ticketChanges() throws IOException {
        // Stop loss and take profit together use changeTicketParams, with NaN for the trailing
        // value that was not given.
        assertEquals("all 1.1 NaN 1.3", change(TicketRatesHelper.builder().takeProfit(1.3).stopLoss(1.1)));
        ChangeTicketCommand cmd = new ChangeTicketCommand(4L).setTakeProfit(1.3).resetStopLoss();
        assertEquals(1.3, cmd.getTakeProfitCommand().getNewValue(1.2));
        // A reset rate returns NaN; the trailing value, never touched, returns the current 20.0.
        assertTrue(Double.isNaN(cmd.getStopLossCommand().getNewValue(1.1)));
        assertEquals(20.0, cmd.getTrailingValueCommand().getNewValue(20.0));
    }

    @Test
    void changeDispatchesByTheRatesGiven() throws IOException {
        // An empty builder makes no call at all.
        assertEquals("none", change(TicketRatesHelper.builder()));
        assertEquals("all NaN 20.0 1.3", change(TicketRatesHelper.builder().takeProfit(1.3).trailingPipsValue(20)));
        // Stop loss alone and trailing value alone both go to changeTicketStopRates, with the
        // other stop rate as NaN.
        assertEquals("stop 1.1 NaN", change(TicketRatesHelper.builder().stopLoss(1.1)));
        assertEquals("stop NaN 20.0", change(TicketRatesHelper.builder().trailingPipsValue(20)));
        assertEquals("tp 1.3", change(TicketRatesHelper.builder().takeProfit(1.3)));
        assertThrows(IOException.class, () -> change(TicketRatesHelper.builder().takeProfit(-1)));
    }

    @Test
    void changeValueCommands() {
        Optional<Double> none = Optional.empty();
        // PreserveValue returns whatever it gets, a double or an Optional, empty included.
        assertEquals(Optional.of(1.2), new ChangeValueCommand.PreserveValue().getNewValue(1.2));
        assertEquals(none, new ChangeValueCommand.PreserveValue().getNewValue(none));
        // ChangeValue returns its own value even when the current value is empty.
        assertEquals(Optional.of(1.5), new ChangeValueCommand.ChangeValue(1.5).getNewValue(none));
        assertEquals(none, new ChangeValueCommand.ResetValue().getNewValue(1.2));
        // ChangeValue accepts only positive finite values: zero, negative, NaN and infinity are
        // refused.
        for (double bad : new double[]{0, -1, Double.NaN, Double.POSITIVE_INFINITY}) {
            assertThrows(IllegalArgumentException.class, () -> new ChangeValueCommand.ChangeValue(bad));
        }
    }

    @Test
    void ticketCommandValidatesAndCopies() {
        // Ticket id 0 is refused, both here and by the copy constructor.
        assertThrows(IllegalArgumentException.class, () -> new ChangeTicketCommand(0));
        ChangeTicketCommand cmd = new ChangeTicketCommand(4L).setStopLoss(1.1);
        // A refused setter leaves the earlier stop loss of 1.1 in place.
        assertThrows(IllegalArgumentException.class, () -> cmd.setStopLoss(-1));
        assertThrows(IllegalArgumentException.class, () -> cmd.setTakeProfit(Double.POSITIVE_INFINITY));
        assertEquals(1.1, cmd.getStopLossCommand().getNewValue(1.0));
        cmd.resetTakeProfit().resetTrailingValue();
        // The copy takes the new ticket id and shares the source's command objects rather than
        // creating new ones.
        ChangeTicketCommand copy = new ChangeTicketCommand(8L, cmd);
        assertEquals(8L, copy.getTicketId());
        assertSame(cmd.getStopLossCommand(), copy.getStopLossCommand());
        assertTrue(Double.isNaN(copy.getTrailingValueCommand().getNewValue(20)));
        assertThrows(IllegalArgumentException.class, () -> new ChangeTicketCommand(0, cmd));
    }
}
