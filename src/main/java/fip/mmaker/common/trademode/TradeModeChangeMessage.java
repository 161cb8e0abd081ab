/*
 * Carries a batch of TradeModeParam entries as a named, serializable message. The collection is
 * turned into an array once at construction. toString renders one line per entry for logging.
 */
package fip.mmaker.common.trademode;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

public class TradeModeChangeMessage implements IMessage, Serializable {

	private static final long serialVersionUID = 5254363434774567454L;

	public final static String MESSAGE_NAME = "TradeModeChangeMessage";

	private final TradeModeParam[] tradeModeParams;

	public TradeModeChangeMessage(Collection<TradeModeParam> col) {
		// A fresh array sized to the collection; an empty collection yields an empty array.
		tradeModeParams = col.toArray(new TradeModeParam[col.size()]);
	}

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	public TradeModeParam[] getTradeModeParams() {
		return tradeModeParams;
	}

	@Override
	public String toString() {
        final StringBuilder sb = new StringBuilder();
		// Gives an empty string when the array is null or empty. Two entries give two lines, each
		// starting with "TradeModeChangeMessage: ".
		if (tradeModeParams != null) {
			if (tradeModeParams.length > 0) {
				for (TradeModeParam tradeModeParam : tradeModeParams) {
					sb.append(MESSAGE_NAME).append(": ").append(tradeModeParam).append("\n");
				}
			}
		}
		return sb.toString();
	}
}
