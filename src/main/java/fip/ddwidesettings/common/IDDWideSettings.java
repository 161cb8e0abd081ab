package fip.ddwidesettings.common;

import java.io.Serializable;

/**
 * Dealing-desk-wide settings.
 */
public interface IDDWideSettings extends Serializable {
}
