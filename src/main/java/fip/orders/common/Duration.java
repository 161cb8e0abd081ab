package fip.orders.common;

/**
 * How long an order stays live: filled fully or killed, filled partly then cancelled, or kept
 * until cancelled.
 */
public enum Duration {
  FOK, //Fill Or Kill
  IOC, //Immediate Or Cancel
  GTC  //Good Till Cancelled
}
