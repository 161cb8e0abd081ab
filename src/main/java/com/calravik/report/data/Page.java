package com.calravik.report.data;

import java.io.Serializable;

/**
 * One page of report rows of type T, returned by the paged report methods.
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;
}
