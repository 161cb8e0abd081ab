/*
 * Holds the result of an exchange account statement: two single BigDecimal balances, lists of
 * Balance entries for the beginning and the end, and the list of Operation entries. All five
 * values are set once in the constructor, which rejects any null, so every getter returns a
 * non-null value. The lists are stored and returned as the same instances the caller passed. The
 * object therefore stays unchanged only while no caller modifies those lists.
 */
package com.calravik.report.data;

import com.calravik.report.data.ex.Balance;
import com.calravik.report.data.ex.Operation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class ExchangeAccountStatementReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final BigDecimal beginningBalance;

    private final BigDecimal endingBalance;

    private final List<Balance> beginningBalances;

    private final List<Balance> endingBalances;

    private final List<Operation> operations;

    public ExchangeAccountStatementReport(final BigDecimal beginningBalance,
                                          final BigDecimal endingBalance,
                                          final List<Balance> beginningBalances,
                                          final List<Balance> endingBalances,
                                          final List<Operation> operations) {
        // Each requireNonNull throws NullPointerException with the parameter name as its message.
        // A missing input therefore fails at construction instead of surfacing later in a getter's
        // caller.
        this.beginningBalance = Objects.requireNonNull(beginningBalance, "beginningBalance");
        this.endingBalance = Objects.requireNonNull(endingBalance, "endingBalance");
        this.beginningBalances = Objects.requireNonNull(beginningBalances, "beginningBalances");
        this.endingBalances = Objects.requireNonNull(endingBalances, "endingBalances");
        this.operations = Objects.requireNonNull(operations, "operations");
    }

    public BigDecimal getBeginningBalance() {
        return beginningBalance;
    }

    public BigDecimal getEndingBalance() {
        return endingBalance;
    }

    public List<Balance> getBeginningBalances() {
        return beginningBalances;
    }

    public List<Balance> getEndingBalances() {
        return endingBalances;
    }

    public List<Operation> getOperations() {
        return operations;
    }
}
