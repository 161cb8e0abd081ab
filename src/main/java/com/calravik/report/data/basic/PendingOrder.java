package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a pending order history report.
 */
public class PendingOrder implements Serializable {

    private static final long serialVersionUID = 1L;
}
