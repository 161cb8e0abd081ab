package com.calravik.report.data.wt;

import java.io.Serializable;

/**
 * Row of a social trading summary for a statistic period.
 */
public class WtSocialSummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
