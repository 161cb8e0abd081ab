package com.calravik.report.data.bo;

import java.io.Serializable;

/**
 * A trader reported as inactive by the back office.
 */
public class InactiveTrader implements Serializable {

    private static final long serialVersionUID = 1L;
}
