package com.calravik.report.data.rv;

import java.io.Serializable;

/**
 * Details of the accounts a report covers.
 */
public class ReportDetails implements Serializable {

    private static final long serialVersionUID = 1L;
}
