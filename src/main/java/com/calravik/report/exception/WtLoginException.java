package com.calravik.report.exception;

/**
 * Checked exception: a login attempt failed.
 */
public class WtLoginException extends Exception {

    private static final long serialVersionUID = 1L;
}
