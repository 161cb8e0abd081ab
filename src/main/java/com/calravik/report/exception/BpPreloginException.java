package com.calravik.report.exception;

/**
 * Checked exception: the broker name and client IP checks of a portal prelogin failed.
 */
public class BpPreloginException extends Exception {

    private static final long serialVersionUID = 1L;
}
