package fip.bparties.commonlogic;

/**
 * Thrown when no list item matches the given id, or list name and text.
 */
public class RTInfoListItemNotFoundException extends Exception {

    private static final long serialVersionUID = -2785510412437125503L;

    public RTInfoListItemNotFoundException(String message) {
        super(message);
    }
}
