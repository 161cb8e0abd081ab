package com.calravik.report.data.rv;

import java.io.Serializable;

/**
 * Row of a report of deals of a follower account.
 */
public class FollowingDeal implements Serializable {

    private static final long serialVersionUID = 1L;
}
