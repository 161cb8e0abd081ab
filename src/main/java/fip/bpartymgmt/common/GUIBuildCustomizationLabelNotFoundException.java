package fip.bpartymgmt.common;

/**
 * Thrown when no GUI build customization label has the requested name.
 */
public class GUIBuildCustomizationLabelNotFoundException extends Exception {

    private static final long serialVersionUID = 3098862160962577409L;

    public GUIBuildCustomizationLabelNotFoundException(String message) {
        super(message);
    }
}
