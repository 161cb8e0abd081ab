/*
 * Wraps the list of Rebate lines that make up one report; the list is required and kept as passed.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Class, represents created rebate report.
 */
public class RebateReport implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<Rebate> list;

	public RebateReport(final List<Rebate> list) {
		this.list = Preconditions.checkNotNull(list, "list");
	}

	/**
	 * @return rebate list
	 */
	public List<Rebate> getList() {
		// The view reads through to the caller's list.
		return Collections.unmodifiableList(list);
	}
}
