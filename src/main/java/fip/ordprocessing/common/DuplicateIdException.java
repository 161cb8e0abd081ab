package fip.ordprocessing.common;

/**
 * Checked exception: an id that must be unique is already in use.
 */
public class DuplicateIdException extends Exception {

    private static final long serialVersionUID = 1L;
}
