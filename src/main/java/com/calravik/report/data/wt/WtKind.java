/*
 * Two-value kind, WEBTRADER or EXCHANGE, with ordinals following declaration order.
 */
package com.calravik.report.data.wt;

public enum WtKind {
    WEBTRADER,
    EXCHANGE
}
