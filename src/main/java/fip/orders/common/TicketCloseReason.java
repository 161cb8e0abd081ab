package fip.orders.common;

/**
 * Why a ticket was closed by its paired ticket.
 */
public enum TicketCloseReason {
}
