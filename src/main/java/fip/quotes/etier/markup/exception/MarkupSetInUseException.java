/*
 * Checked exception that deleteMarkupSet declares for a markup set still in use.
 */
package fip.quotes.etier.markup.exception;

public class MarkupSetInUseException extends Exception {

    private static final long serialVersionUID = 1L;

}
