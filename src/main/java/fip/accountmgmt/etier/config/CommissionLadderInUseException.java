/*
 * Checked exception reporting that a commission ladder is in use, keeping its id, e.g. message
 * "commission ladder #7 is in use".
 */
package fip.accountmgmt.etier.config;

public class CommissionLadderInUseException extends Exception {
	private static final long serialVersionUID = 42L;
	private final long ladderId;

	public CommissionLadderInUseException(long ladderId) {
		super("commission ladder #" + ladderId + " is in use");
		this.ladderId = ladderId;
	}

	public long getLadderId() {
		return ladderId;
	}
}
