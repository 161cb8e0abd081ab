/*
 * Pairs a ConsolidatedSummary with a list of Pamm2InvestorTicket entries so both travel together
 * as one Serializable object.
 */
package com.calravik.report.data;

import com.calravik.report.data.basic.ConsolidatedSummary;
import com.calravik.report.data.rv.Pamm2InvestorTicket;

import java.io.Serializable;
import java.util.List;

public class InvestorStatementReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConsolidatedSummary summary;

    private final List<Pamm2InvestorTicket> tickets;

    /**
     * Neither argument is checked, so either getter returns null if null was passed in.
     */
    public InvestorStatementReport(final ConsolidatedSummary summary, final List<Pamm2InvestorTicket> tickets) {
        this.summary = summary;
        this.tickets = tickets;
    }

    public ConsolidatedSummary getSummary() {
        return summary;
    }

    public List<Pamm2InvestorTicket> getTickets() {
        return tickets;
    }

}
