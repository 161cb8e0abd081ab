/*
 * Lists the order states, each with the one-character id that Order stores as its status and
 * compares in its predicates.
 */
package fip.orders.common;

import fip.base.common.EnumerableNotFoundException;

import java.util.Arrays;
import java.util.Objects;

public enum OrderStatus {

  EXECUTED("E"),
  SPLITTED("S"),
  PENDING("P"),
  REJECTED("R"),
  CANCELED("C"),
  ACTIVE("A"),
  WAITING("W"),
  LOCKED("L"),
  NOT_ACCEPTED("N");

  private final String id;

  OrderStatus(String id) {
    this.id = Objects.requireNonNull(id, "Id can't be null.");
  }

  public String getId() {
    return id;
  }

  /**
   * Scans all constants in declaration order. A null or unknown id throws
   * EnumerableNotFoundException rather than returning null.
   */
  public static OrderStatus findOrderStatusById(String id) {
    return Arrays.stream(values())
        .filter(orderStatus -> orderStatus.getId().equals(id))
        .findFirst()
        .orElseThrow(() -> new EnumerableNotFoundException("Not found order status with id: " + id));
  }
}
