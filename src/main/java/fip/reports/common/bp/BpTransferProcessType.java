package fip.reports.common.bp;

/**
 * How a portal fund transfer is carried out.
 */
public enum BpTransferProcessType {
}
