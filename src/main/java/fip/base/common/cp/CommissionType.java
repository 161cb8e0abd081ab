/*
 * Enumerates commission kinds, each tied to a one-letter code that is used both for parsing and
 * for printing.
 */
package fip.base.common.cp;

import java.util.Arrays;

public enum CommissionType {
	LOT("L"), DEAL("D"), VOLUME("V"), PERCENT("P");

	private final String shortName;

	CommissionType(final String shortName) {
		this.shortName = shortName;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * Linear scan over the constants: of("V") gives VOLUME, while an unknown or null value throws
	 * IllegalArgumentException.
	 */
	public static CommissionType of(final String value) {
		return Arrays.stream(values())
				.filter(v -> v.getShortName().equals(value)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Not found "
						+ value));
	}

	@Override
	public String toString() {
		return shortName;
	}
}
