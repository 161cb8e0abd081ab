/*
 * Accumulates name/value pairs under a rule name and renders them as one line. For example,
 * create("margin").value("a", 1.5).trueValue("b").build() gives "margin:a=1.5;b=true;". Each
 * adding method returns this so calls chain, and the typed helpers all funnel into value(String,
 * String).
 */
package fip.orders.common;

import com.calravik.core.func.Pair;

import fip.accounts.common.IAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder for reject description messages.
 */
public final class RejectDescriptionBuilder implements
		Serializable
{
	private static final long serialVersionUID = 1L;

	private String ruleName;
	/**
	 * Pairs keep insertion order and duplicates, so adding the same name twice prints it twice.
	 */
	private List<Pair<String, String>> rules = new ArrayList<>();

	public RejectDescriptionBuilder(String ruleName)
	{
		this.ruleName = ruleName;
	}

	public static RejectDescriptionBuilder create(String ruleName)
	{
		return new RejectDescriptionBuilder(ruleName);
	}

	public RejectDescriptionBuilder nullValue(String name)
	{
		return value(name, "null");
	}

	/**
	 * Does not clear the list, so repeated calls, and toString, return the same text until more
	 * pairs are added.
	 */
	public String build()
	{
		StringBuilder res = new StringBuilder(this.ruleName).append(":");
		for (Pair<String, String> rule : this.rules)
			res.append(rule.getFirst())
			   .append("=")
			   .append(rule.getSecond())
			   .append(";");

		return res.toString();
	}

	/**
	 * ex must not be null, since its class and message are read.
	 */
	public RejectDescriptionBuilder throwable(Throwable ex)
	{
		return this.value("exception", "class:" + ex.getClass() + ", message=" + ex.getMessage());
	}

	@Override
	public String toString()
	{
		return this.build();
	}

	public RejectDescriptionBuilder falseValue(String name)
	{
		return value(name, "false");
	}

	public RejectDescriptionBuilder trueValue(String name)
	{
		return value(name, "true");
	}

	public RejectDescriptionBuilder value(String name,
										  String value)
	{
		this.rules.add(Pair.of(name, value));

		return this;
	}

	/**
	 * int and long arguments widen to this overload before boxing to Object is tried, so
	 * value("n", 3) prints "n=3.0".
	 */
	public RejectDescriptionBuilder value(String name,
										  double value)
	{
		return this.value(name, String.valueOf(value));
	}

	public RejectDescriptionBuilder value(String name,
										  Object value)
	{
		return this.value(name, String.valueOf(value));
	}

	public RejectDescriptionBuilder accountStatus(IAccount account)
	{
		return this.value("getAccountStatus", account.getAccountStatus())
				   .value("margin", account.getMargin())
				   .value("accountValue", account.getAccountValueInMarginCurrency())
				   .value("upl", account.getUPLInMarginCurrency())
				   .value("cod", account.getCODInMarginCurrency());
	}
}
