package com.calravik.report.data.wt;

import java.io.Serializable;

/**
 * Chat settings of a login, as set through WtManagementRemote and shown on a leader.
 */
public class WtChat implements Serializable {

    private static final long serialVersionUID = 1L;
}
