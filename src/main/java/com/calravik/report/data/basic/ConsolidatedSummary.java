package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Consolidated totals of an account or investor statement.
 */
public class ConsolidatedSummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
