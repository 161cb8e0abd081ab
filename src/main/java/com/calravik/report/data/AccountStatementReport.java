package com.calravik.report.data;

import java.io.Serializable;

/**
 * Account statement report returned by the report beans.
 */
public class AccountStatementReport implements Serializable {

    private static final long serialVersionUID = 1L;
}
