/*
 * Holds an immutable trade variant with its id, required name, description, a tradeSetId and an
 * ibId.
 */
package fip.reports.common.bp.bo;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class BoTradeVariant implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long id;
	private final String name;
	private final String description;
	private final long tradeSetId;
	private final long ibId;

	public BoTradeVariant(final long id, final String name, final String description, final long tradeSetId,
			final long ibId) {
		this.id = id;
		this.name = Objects.requireNonNull(name, "name");
		// A null description is stored as an empty string, so getDescription never returns null;
		// firstNonNull cannot throw here because the fallback is non-null.
		this.description = MoreObjects.firstNonNull(description, "");
		this.tradeSetId = tradeSetId;
		this.ibId = ibId;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public long getTradeSetId() {
		return tradeSetId;
	}

	public long getIbId() {
		return ibId;
	}
}
