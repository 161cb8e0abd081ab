package fip.quotesmgmt.common;

import java.io.Serializable;

/**
 * Threshold settings of an account's quote management.
 */
public class ThresholdSettings implements Serializable {
    private static final long serialVersionUID = 1L;
}
