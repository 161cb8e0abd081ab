package fip.orders.common;

/**
 * Kind of social trading signal an order was placed by.
 */
public enum SignalType {
}
