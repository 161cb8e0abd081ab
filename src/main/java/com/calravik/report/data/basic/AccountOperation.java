package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of an account history report: one balance operation on an account.
 */
public class AccountOperation implements Serializable {

    private static final long serialVersionUID = 1L;
}
