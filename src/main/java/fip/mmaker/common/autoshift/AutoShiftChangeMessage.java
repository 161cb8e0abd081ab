/*
 * Named message carrying auto-shift parameters and enabled-state entries as arrays copied from the
 * given collections. A null collection leaves its array null, so both getters may return null,
 * while an empty collection yields an empty array. The getters return the stored arrays themselves
 * rather than copies.
 */
package fip.mmaker.common.autoshift;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public class AutoShiftChangeMessage implements IMessage, Serializable {

	public static final String MESSAGE_NAME = "AutoShiftChangeMessage";
	private static final long serialVersionUID = 5254363434774567484L;

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}


	private AutoShiftParam[] autoShiftParams = null;
	private AutoShiftEnabledInfo[] autoShiftEnabledInfos = null;

	public AutoShiftChangeMessage(Collection<AutoShiftParam> autoShiftParams, Collection<AutoShiftEnabledInfo> autoShiftEnabledInfos) {
		if (autoShiftParams != null) {
			this.autoShiftParams = autoShiftParams.toArray(new AutoShiftParam[autoShiftParams.size()]);
		}
		if (autoShiftEnabledInfos != null) {
			this.autoShiftEnabledInfos = autoShiftEnabledInfos.toArray(new AutoShiftEnabledInfo[autoShiftEnabledInfos.size()]);
		}
	}


	public AutoShiftParam[] getAutoShiftParams() {
		return autoShiftParams;
	}

	public AutoShiftEnabledInfo[] getAutoShiftEnabledInfos() {
		return autoShiftEnabledInfos;
	}

	@Override
	public String toString() {
		// Only the parameters are printed; when they are null the result is an empty string, and
		// the enabled-state entries never appear.
		StringBuilder sb = new StringBuilder();

		if (autoShiftParams != null) {
			sb.append("AutoShiftChangeMessage: ").append(Arrays.toString(autoShiftParams)).append("\n");
		}
		return sb.toString();
	}
}
