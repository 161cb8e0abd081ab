/*
 * Carries a batch of rate control parameter sets as a named, serializable message. Both
 * constructors fill one array, and getRateControlParams hands that same array back, so callers see
 * and can change its contents.
 */
package fip.mmaker.common.op;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

public class RateControlChangeMessage implements IMessage, Serializable {

	private static final long serialVersionUID = 5254363434774567454L;

	public final static String MESSAGE_NAME = "RateControlChangeMessage";

	private RateControlParams[] rateControlParams;

	public RateControlChangeMessage(Collection<RateControlParams> col) {
		// Copies the collection's elements into a new array sized to match. An empty collection
		// gives an empty array.
		rateControlParams = col.toArray(new RateControlParams[col.size()]);
	}

    public RateControlChangeMessage(RateControlParams singleParams) {
        rateControlParams = new RateControlParams[1];
        rateControlParams[0] = singleParams;
    }

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	public RateControlParams[] getRateControlParams() {
		return rateControlParams;
	}

}
