/*
 * Mutable bean describing a ladder by id and name with a collection of steps. Each step holds an
 * id, an upperBound and a commission value, and everything is set through setters after the
 * default constructor.
 */
package fip.reports.common.bp.bo;

import java.io.Serializable;
import java.util.Collection;

/**
 * Ladder parameters.
 */
public class BoLadder implements Serializable {
	private static final long serialVersionUID = 1L;

	private long ladderId;
	private String name;
	/**
	 * Null until setSteps is called. The collection is kept as given, and nothing here sorts the
	 * steps by upperBound.
	 */
	private Collection<Step> steps;

	public long getLadderId() {
		return ladderId;
	}

	public void setLadderId(final long ladderId) {
		this.ladderId = ladderId;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Collection<Step> getSteps() {
		return steps;
	}

	public void setSteps(final Collection<Step> steps) {
		this.steps = steps;
	}

	/**
	 * Step of a ladder.
	 */
	public static class Step implements Serializable {
		private static final long serialVersionUID = 1L;

		private long stepId;
		/**
		 * Defaults to 0.0, as does commission, until a setter is called.
		 */
		private double upperBound;
		private double commission;

		public long getStepId() {
			return stepId;
		}

		public void setStepId(final long stepId) {
			this.stepId = stepId;
		}

		public double getUpperBound() {
			return upperBound;
		}

		public void setUpperBound(final double upperBound) {
			this.upperBound = upperBound;
		}

		public double getCommission() {
			return commission;
		}

		public void setCommission(final double commission) {
			this.commission = commission;
		}
	}
}
