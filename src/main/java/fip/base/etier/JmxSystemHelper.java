/*
 * Reads a JMX system property under a base name refined by ordered parameters, falling back from
 * the most specific name to the least. Callers build it with get, chain addParam, then call
 * compute.
 */
package fip.base.etier;

import com.calravik.common.lang.JmxSystemProperty;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JmxSystemHelper<T> {
	private final String name;
	private final T defaultValue;
	/**
	 * Sentinel passed as the default when probing a specific name, so an unset name can be told
	 * apart from a real value.
	 */
	private final T willNotBeAValue;
	private final List<Param> paramList = new ArrayList<>();


	public JmxSystemHelper(String name, T defaultValue, T willNotBeAValue) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.willNotBeAValue = willNotBeAValue;
	}

	public static <T> JmxSystemHelper<T> get(String name, T defaultValue,
											 T willNotBeAValue) {
		Preconditions.checkNotNull(defaultValue, "default Value must not be null");
		Preconditions.checkNotNull(willNotBeAValue, "willNotBeAValue must not be null");
		// If the two were equal, compute could not tell a missing specific name from one that
		// holds the default.
		Preconditions.checkArgument(!defaultValue.equals(willNotBeAValue), "willNotBeAValue must not be equal default value");
		return new JmxSystemHelper<>(name, defaultValue, willNotBeAValue);
	}

	public <P> JmxSystemHelper<T> addParam(String paramName, P paramValue) {
		Preconditions.checkNotNull(paramValue, "param can not be null");
		// Only the text form from String.valueOf is kept, because it becomes part of the property
		// name.
		paramList.add(new Param(paramName, String.valueOf(paramValue)));
		return this;
	}

	public T compute() {
		// Works on a copy so that paramList stays intact for later calls.
		List<Param> clone = new LinkedList<>(paramList);
		while (!clone.isEmpty()) {
			String fullName = computeFullName(clone);
			T value = JmxSystemProperty.get(fullName, willNotBeAValue).getValue();
			// A property holding exactly the sentinel value counts as unset.
			if (!value.equals(willNotBeAValue)) {
				return value;
			}
			// Drops the last parameter: with name limit and params acc=5 and grp=A, the tries are
			// limit_acc_5_grp_A, then limit_acc_5, then limit with the default.
			clone.remove(clone.size() - 1);
		}
		return JmxSystemProperty.get(name, defaultValue).getValue();
	}

	private String computeFullName(List<Param> clone) {
		StringBuilder fullNameBuilder = new StringBuilder(name);
		for (Param param : clone) {
			fullNameBuilder.append(param);
		}
		return fullNameBuilder.toString();
	}

	public String computeFullName() {
		return computeFullName(paramList);
	}

	private static class Param {
		private final String paramDelimiter = "_";
		private final String paramName;
		private final String paramSeparator = "_";
		private final String paramValue;

		public Param(String paramName, String paramValue) {
			this.paramName = paramName;
			this.paramValue = paramValue;
		}

		@Override
		public String toString() {
			// Each parameter adds _name_value, e.g. "_acc_5".
			return paramDelimiter + paramName + paramSeparator + paramValue;
		}
	}

}
