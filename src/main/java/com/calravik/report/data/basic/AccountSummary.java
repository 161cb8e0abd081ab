package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of a customer account summary report.
 */
public class AccountSummary implements Serializable {

    private static final long serialVersionUID = 1L;
}
