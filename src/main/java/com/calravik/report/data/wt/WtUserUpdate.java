package com.calravik.report.data.wt;

import java.io.Serializable;

/**
 * Update state of a user, held by WtUser.
 */
public class WtUserUpdate implements Serializable {

    private static final long serialVersionUID = 1L;
}
