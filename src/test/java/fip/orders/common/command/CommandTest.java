/*
 * Tests the order commands for id validation, equality and defensive copying. Ids of zero or below
 * are refused by most constructors, while CloseTicketByAnotherCommand takes -1 in its first
 * position as its undefined account id. The string given last is part of equality, and a place
 * command compares its OrderParams by value.
 */
package fip.orders.common.command;

import static org.junit.jupiter.api.Assertions.*;

import fip.orders.common.OrderParams;

import org.junit.jupiter.api.Test;

class CommandTest {

    @Test
    void idsAreValidated() {
        // A zero or negative id is refused, but ClosePositionCommand is expected to throw
        // IllegalStateException rather than IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new CloseAllTicketsByCpCommand(0, 1, "c"));
        assertThrows(IllegalArgumentException.class, () -> new CloseAllTicketsCommand(-1, "c"));
        assertThrows(IllegalStateException.class, () -> new ClosePositionCommand(0, 1, "e", "c"));
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketByAnotherCommand(0, 1, 2, "c"));
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketByAnotherCommand(1, 0, 2, "c"));
        // -1 in the first position is accepted and read back as UNDEFINED_ACCOUNT_ID, while 0 is
        // refused.
        assertEquals(CloseTicketByAnotherCommand.UNDEFINED_ACCOUNT_ID,
                new CloseTicketByAnotherCommand(-1, 1, 2, "c").getAccountId());
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketCommand(0, "c"));
        // A partial close needs an amount above zero, so 0.0 is refused.
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketCommand(1, 0.0, "c"));
        assertThrows(NullPointerException.class, () -> new CloseTicketsCommand(null, "c"));
        // An empty ticket list is refused, as is any zero id in the list.
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketsCommand(new long[0], "c"));
        assertThrows(IllegalArgumentException.class, () -> new CloseTicketsCommand(new long[]{1, 0}, "c"));
        // This market order is built without an external order id and the command refuses it; the
        // same order built with "E1" is accepted in ResultTest.
        assertThrows(NullPointerException.class,
                () -> new PlaceOrderCommand(OrderParams.marketOrder(7L, 5L, 1, 1.1, 9L), "c"));
        assertThrows(NullPointerException.class, () -> new PlaceOrdersCommand(null, "c"));
    }

    @Test
    void equalityIncludesCommandId() {
        assertEquals(new CloseAllTicketsByCpCommand(1, 2, "c"), new CloseAllTicketsByCpCommand(1, 2, "c"));
        assertNotEquals(new CloseAllTicketsByCpCommand(1, 2, "c"), new CloseAllTicketsByCpCommand(1, 2, "d"));
        assertNotEquals(new CloseAllTicketsCommand(1, "c"), new CloseAllTicketsCommand(1, "d"));
        // The third argument is part of equality.
        assertNotEquals(new ClosePositionCommand(1, 2, "e", "c"), new ClosePositionCommand(1, 2, "f", "c"));
        // Swapping the two ticket ids gives a different command, so their order matters.
        assertNotEquals(new CloseTicketByAnotherCommand(1, 2, 3, "c"), new CloseTicketByAnotherCommand(1, 3, 2, "c"));
        assertEquals(new CloseTicketByAnotherCommand(1, 2, 3, "c"), new CloseTicketByAnotherCommand(1, 2, 3, "c"));
    }

    @Test
    void fullAndPartialTicketClose() {
        CloseTicketCommand full = new CloseTicketCommand(1, "c");
        CloseTicketCommand part = new CloseTicketCommand(1, 500, "c");
        // A full close has no amount, while a partial close carries 500.0.
        assertFalse(full.getAmount().isPresent());
        assertEquals(500.0, part.getAmount().get());
        assertNotEquals(full, part);
        assertEquals(part, new CloseTicketCommand(1, 500, "c"));
    }

    @Test
    void ticketListIsCopiedAndOrdered() {
        long[] ids = {1, 2};
        CloseTicketsCommand cmd = new CloseTicketsCommand(ids, "c");
        // Changing the caller's array after construction and changing the array returned by
        // getTicketIds both leave the command's ids at {1, 2}.
        ids[0] = 9;
        cmd.getTicketIds()[1] = 9;
        assertArrayEquals(new long[]{1, 2}, cmd.getTicketIds());
        assertEquals(cmd, new CloseTicketsCommand(new long[]{1, 2}, "c"));
        assertNotEquals(cmd, new CloseTicketsCommand(new long[]{2, 1}, "c"));
    }

    @Test
    void placeCommandsCompareTheirParams() {
        OrderParams a = OrderParams.limitOrder(7L, 5L, 1000, 1.09, 9L, "E");
        OrderParams b = OrderParams.limitOrder(7L, 5L, 1000, 1.09, 9L, "E");
        assertEquals(new PlaceOrderCommand(a, "c"), new PlaceOrderCommand(b, "c"));
        assertEquals(new PlaceOrderCommand(a, "c").hashCode(), new PlaceOrderCommand(b, "c").hashCode());
        // Two commands with equal params are equal with equal hashes, and changing the amount of
        // one order makes them differ.
        b.setAmount(2000);
        assertNotEquals(new PlaceOrderCommand(a, "c"), new PlaceOrderCommand(b, "c"));
        OrderParams c = OrderParams.stopOrder(7L, 5L, 1000, 1.2, 9L);
        assertEquals(new PlaceOrdersCommand(new OrderParams[]{a, c}, "c"), new PlaceOrdersCommand(new OrderParams[]{a, c}, "c"));
        // A multi-order command compares its orders element by element in order, so {a, c} differs
        // from {c, a}.
        assertNotEquals(new PlaceOrdersCommand(new OrderParams[]{a, c}, "c"), new PlaceOrdersCommand(new OrderParams[]{c, a}, "c"));
    }
}
