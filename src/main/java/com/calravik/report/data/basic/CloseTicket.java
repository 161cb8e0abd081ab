package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a report of closed tickets.
 */
public class CloseTicket implements Serializable {

    private static final long serialVersionUID = 1L;
}
