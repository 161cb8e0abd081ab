package fip.ddwidesettings.common;

/**
 * Dealing-desk-wide settings of a client tier and currency pair.
 */
public class DDWideSettings implements IDDWideSettings {

    private static final long serialVersionUID = 1L;
}
