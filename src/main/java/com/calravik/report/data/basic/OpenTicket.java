package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a report of open tickets.
 */
public class OpenTicket implements Serializable {

    private static final long serialVersionUID = 1L;
}
