package com.calravik.report.data.basic;

import java.io.Serializable;

/**
 * Row of an account statement: an open position of an account.
 */
public class AccountPosition implements Serializable {

    private static final long serialVersionUID = 1L;
}
