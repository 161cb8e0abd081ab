/*
 * Immutable bundle of ten account counts for a dashboard, covering active accounts per day, week,
 * month and year, new accounts, new deposit accounts and the overall totals. Values are stored as
 * given, and nothing relates one count to another.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class PartnerDashboardInfo implements Serializable {
    private static final long serialVersionUID = 4L;

    /**
     * Plain ints with no checks, so the class does not enforce, for example, that
     * totalActiveAccountThisDay is at most totalActiveAccountThisWeek, or that totalDepositAccount
     * is at most totalAccount.
     */
    private final int totalActiveAccountThisDay;
    private final int totalActiveAccountThisWeek;
    private final int totalActiveAccountThisMonth;
    private final int totalActiveAccountThisYear;
    private final int newAccountThisMonth;
    /**
     * Named newActiveAccountThisYear, while its monthly counterpart is newAccountThisMonth, so
     * callers must pass the value this name asks for.
     */
    private final int newActiveAccountThisYear;
    private final int newDepositAccountThisMonth;
    private final int newDepositAccountThisYear;
    private final int totalAccount;
    private final int totalDepositAccount;

    /**
     * Ten int parameters in a fixed order, so a transposed pair compiles silently. The order is
     * day, week, month and year active counts, then new accounts for the month and for the year,
     * new deposit accounts for the month and for the year, and finally the two totals.
     */
    public PartnerDashboardInfo(int totalActiveAccountThisDay,
                                int totalActiveAccountThisWeek,
                                int totalActiveAccountThisMonth,
                                int totalActiveAccountThisYear,
                                int newAccountThisMonth,
                                int newActiveAccountThisYear,
                                int newDepositAccountThisMonth,
                                int newDepositAccountThisYear,
                                int totalAccount,
                                int totalDepositAccount) {
        this.totalActiveAccountThisDay = totalActiveAccountThisDay;
        this.totalActiveAccountThisWeek = totalActiveAccountThisWeek;
        this.totalActiveAccountThisMonth = totalActiveAccountThisMonth;
        this.totalActiveAccountThisYear = totalActiveAccountThisYear;
        this.newAccountThisMonth = newAccountThisMonth;
        this.newActiveAccountThisYear = newActiveAccountThisYear;
        this.newDepositAccountThisMonth = newDepositAccountThisMonth;
        this.newDepositAccountThisYear = newDepositAccountThisYear;
        this.totalAccount = totalAccount;
        this.totalDepositAccount = totalDepositAccount;
    }

    public int getTotalActiveAccountThisDay() {
        return totalActiveAccountThisDay;
    }

    public int getTotalActiveAccountThisWeek() {
        return totalActiveAccountThisWeek;
    }

    public int getTotalActiveAccountThisMonth() {
        return totalActiveAccountThisMonth;
    }

    public int getTotalActiveAccountThisYear() {
        return totalActiveAccountThisYear;
    }

    public int getNewAccountThisMonth() {
        return newAccountThisMonth;
    }

    public int getNewActiveAccountThisYear() {
        return newActiveAccountThisYear;
    }

    public int getNewDepositAccountThisMonth() {
        return newDepositAccountThisMonth;
    }

    public int getNewDepositAccountThisYear() {
        return newDepositAccountThisYear;
    }

    public int getTotalAccount() {
        return totalAccount;
    }

    public int getTotalDepositAccount() {
        return totalDepositAccount;
    }
}
