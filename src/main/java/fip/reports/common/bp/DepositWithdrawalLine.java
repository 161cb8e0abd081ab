package fip.reports.common.bp;

import java.io.Serializable;

/**
 * Line of the deposit and withdrawal report.
 */
public class DepositWithdrawalLine implements Serializable {

    private static final long serialVersionUID = 1L;
}
