package com.calravik.core;

/**
 * An id names no known entity.
 */
public class UnknownEntityException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnknownEntityException(String message) {
        super(message);
    }
}
