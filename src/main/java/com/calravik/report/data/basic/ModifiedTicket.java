package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a report of modified tickets.
 */
public class ModifiedTicket implements Serializable {

    private static final long serialVersionUID = 1L;
}
