/*
 * Immutable record of monthly and yearly volume, rebates and active-account counts. Its fields are
 * public final and also have getters, so both access styles read the same values, and nothing is
 * validated.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class PartnerAccountsStatus implements Serializable {
    private static final long serialVersionUID = 4L;

    public final double monthlyVolume;
    public final double yearlyVolume;
    public final double monthlyRebates;
    public final double yearlyRebates;
    public final int totalActiveAccountThisMonth;
    public final int totalActiveAccountThisYear;

    /**
     * Four doubles and then two ints are positional: monthly volume, yearly volume, monthly
     * rebates, yearly rebates, then the month and year counts. Swapping two arguments of the same
     * type still compiles, so call sites must keep this order.
     */
    public PartnerAccountsStatus(double monthlyVolume, double yearlyVolume, double monthlyRebates, double yearlyRebates, int totalActiveAccountThisMonth, int totalActiveAccountThisYear) {
        this.monthlyVolume = monthlyVolume;
        this.yearlyVolume = yearlyVolume;
        this.monthlyRebates = monthlyRebates;
        this.yearlyRebates = yearlyRebates;
        this.totalActiveAccountThisMonth = totalActiveAccountThisMonth;
        this.totalActiveAccountThisYear = totalActiveAccountThisYear;
    }

    public double getMonthlyVolume() {
        return monthlyVolume;
    }

    public double getYearlyVolume() {
        return yearlyVolume;
    }

    public double getMonthlyRebates() {
        return monthlyRebates;
    }

    public double getYearlyRebates() {
        return yearlyRebates;
    }

    public int getTotalActiveAccountThisMonth() {
        return totalActiveAccountThisMonth;
    }

    public int getTotalActiveAccountThisYear() {
        return totalActiveAccountThisYear;
    }
}
