package com.calravik.report.data.wt;

import java.io.Serializable;

/**
 * Rights of a login.
 */
public class WtUserRights implements Serializable {

    private static final long serialVersionUID = 1L;
}
