package fip.bpartymgmt.common;

/**
 * Label of a customized GUI build that an introducing broker can be assigned.
 */
public interface IGUIBuildCustomizationLabel {
}
