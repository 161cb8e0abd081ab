package fip.quotes.common.markup;

import java.io.Serializable;

/**
 * Link of a markup set to the party it applies to, keyed by link id.
 */
public class MarkupSetLink implements Serializable {
    private static final long serialVersionUID = 1L;
}
