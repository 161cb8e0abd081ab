/*
 * Serializable wrapper around a non-null list of AccountMonthSummary rows, exposed only through a
 * read-only view.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class CustomerMonthSummaryReport implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<AccountMonthSummary> list;

    public CustomerMonthSummaryReport(final List<AccountMonthSummary> list) {
        this.list = Preconditions.checkNotNull(list, "list");
    }

    public List<AccountMonthSummary> getList() {
        // The view wraps the caller's original list, so it reflects any later changes made to that
        // list.
        return Collections.unmodifiableList(list);
    }
}
