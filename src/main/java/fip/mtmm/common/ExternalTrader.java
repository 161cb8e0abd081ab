/*
 * Mutable holder of an external trader id and an STP mode string, exposed read-only through
 * IExternalTrader. Setters let the owner change both values after construction.
 */
package fip.mtmm.common;

public class ExternalTrader implements IExternalTrader {

    private String externalTraderId;
    private String stpMode;

    public ExternalTrader(String externalTraderId, String stpMode) {
        this.externalTraderId = externalTraderId;
        this.stpMode = stpMode;
    }

    @Override
    public String getExternalTraderId() {
        return externalTraderId;
    }

    public void setExternalTraderId(String externalTraderId) {
        this.externalTraderId = externalTraderId;
    }

    @Override
    public String getStpMode() {
        return stpMode;
    }

    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    @Override
    public String toString() {
        // Wraps both values in single quotes, so a null field prints as the bare word null,
        // without quotes.
        return "ExternalTrader{" +
                "externalTraderId='" + externalTraderId + '\'' +
                ", stpMode='" + stpMode + '\'' +
                '}';
    }
}
