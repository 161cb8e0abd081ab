/*
 * Carries a market maker id and its auto-shift flag as a pair fixed in the constructor.
 */
package fip.mmaker.common.autoshift;

import java.io.Serializable;

/**
 * Whether auto shift is switched on for a market maker.
 */
public class AutoShiftEnabledInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long marketMakerId;
    private final boolean autoShiftEnabled;

    public AutoShiftEnabledInfo(long marketMakerId, boolean autoShiftEnabled) {
        this.marketMakerId = marketMakerId;
        this.autoShiftEnabled = autoShiftEnabled;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public boolean isAutoShiftEnabled() {
        return autoShiftEnabled;
    }

    /**
     * Prints, for example, AutoShiftEnabledInfo{mmId=7, enabled=true}. The class defines no
     * equals, so two instances compare by identity.
     */
    @Override
    public String toString() {
        return "AutoShiftEnabledInfo{mmId=" + marketMakerId + ", enabled=" + autoShiftEnabled + '}';
    }
}
