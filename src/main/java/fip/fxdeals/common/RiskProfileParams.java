/*
 * Holds one maximum exposure limit, fixed at construction and serializable; toString renders it as
 * RiskProfileParams[maxExposure=N] for logging.
 */
package fip.fxdeals.common;

import java.io.Serializable;
import java.util.StringJoiner;

public class RiskProfileParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private final long maxExposure;

    public RiskProfileParams(long maxExposure) {
        this.maxExposure = maxExposure;
    }

    public long getMaxExposure() {
        return maxExposure;
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", RiskProfileParams.class.getSimpleName() + "[", "]")
                .add("maxExposure=" + maxExposure)
                .toString();
    }
}
