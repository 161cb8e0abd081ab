package com.calravik.report.exception;

/**
 * Checked exception: a prelogin attempt was rejected.
 */
public class RvPreloginException extends Exception {

    private static final long serialVersionUID = 1L;
}
