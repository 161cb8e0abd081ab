package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Volume report grouped by type.
 */
public class VolumeReportGroups implements Serializable {

    private static final long serialVersionUID = 1L;
}
