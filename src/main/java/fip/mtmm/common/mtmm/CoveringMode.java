package fip.mtmm.common.mtmm;

/**
 * How the deals of a market taker are covered: straight through (STP) or by the market maker
 * itself (ATP).
 */
public enum CoveringMode {
    STP,
    ATP;

    public boolean isStp() {
        return this == STP;
    }

    public boolean isAtp() {
        return this == ATP;
    }
}
