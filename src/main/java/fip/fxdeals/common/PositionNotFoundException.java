package fip.fxdeals.common;

/**
 * Checked exception: the requested position does not exist.
 */
public class PositionNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;
}
