package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a trading history report: one executed deal.
 */
public class Deal implements Serializable {

    private static final long serialVersionUID = 1L;
}
