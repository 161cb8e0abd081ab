package fip.orders.common;

/**
 * Category of a market order.
 */
public enum OrderCategory {
}
