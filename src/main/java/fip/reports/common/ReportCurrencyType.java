/*
 * Maps the report currency choice, received as a form value, to DEPOSIT or DD.
 */
package fip.reports.common;

import java.util.Objects;

import javax.annotation.Nullable;

public enum ReportCurrencyType {
    DEPOSIT("deposit"), DD("dd");

    private final String formValue;

    ReportCurrencyType(String formValue) {
        this.formValue = formValue;
    }

    public String getFormValue() {
        return formValue;
    }

    /**
     * Only an exact, case-sensitive "deposit" gives DEPOSIT; null, "Deposit" or any other text
     * falls back to DD, and Objects.equals tolerates the null.
     */
    public static ReportCurrencyType fromFormValue(@Nullable String formValue) {
        return Objects.equals(formValue, DEPOSIT.getFormValue())?DEPOSIT:DD;
    }
}
