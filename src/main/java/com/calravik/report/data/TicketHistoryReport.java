package com.calravik.report.data;

import java.io.Serializable;

/**
 * Ticket history report returned by the report beans.
 */
public class TicketHistoryReport implements Serializable {

    private static final long serialVersionUID = 1L;
}
