/*
 * Immutable record of cod, month and year rebates, deposits, withdrawals, daily commission and
 * daily markup. Each value is exposed both as a public final field and through a getter, and no
 * value is checked.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class PartnerStatusSummary implements Serializable {
    private static final long serialVersionUID = 4L;

    public final double cod;
    public final double monthRebates;
    public final double yearRebates;
    public final double deposits;
    public final double withdrawals;
    public final double dailyCommission;
    public final double dailyMarkup;

    /**
     * Seven adjacent doubles are taken by position in the order cod, monthRebates, yearRebates,
     * deposits, withdrawals, dailyCommission, dailyMarkup. A swapped pair of arguments compiles
     * without error.
     */
    public PartnerStatusSummary(double cod, double monthRebates, double yearRebates, double deposits, double withdrawals, double dailyCommission, double dailyMarkup) {
        this.cod = cod;
        this.monthRebates = monthRebates;
        this.yearRebates = yearRebates;
        this.deposits = deposits;
        this.withdrawals = withdrawals;
        this.dailyCommission = dailyCommission;
        this.dailyMarkup = dailyMarkup;
    }

    public double getCod() {
        return cod;
    }

    public double getMonthRebates() {
        return monthRebates;
    }

    public double getYearRebates() {
        return yearRebates;
    }

    public double getDeposits() {
        return deposits;
    }

    public double getWithdrawals() {
        return withdrawals;
    }

    public double getDailyCommission() {
        return dailyCommission;
    }

    public double getDailyMarkup() {
        return dailyMarkup;
    }
}
