package com.calravik.report.data.rv;

import java.io.Serializable;

/**
 * Row of a PAM account summary report.
 */
public class PamAccountSummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
