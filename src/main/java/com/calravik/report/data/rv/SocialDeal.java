package com.calravik.report.data.rv;

import java.io.Serializable;

/**
 * Row of a social trading history report.
 */
public class SocialDeal implements Serializable {

    private static final long serialVersionUID = 1L;
}
