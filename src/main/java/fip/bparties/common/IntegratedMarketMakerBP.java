/*
 * Business party for an integrated market maker. It adds a code, a parameter string and an enabled
 * flag to the inherited id-based identity, and with no setters every value stays as constructed.
 */
package fip.bparties.common;

import java.io.Serializable;

public class IntegratedMarketMakerBP extends BusinessParty implements IIntegratedMarketMakerBP, Serializable {

    private static final long serialVersionUID = -2323855583037266300L;

    private final String immParams;
    private final boolean isEnabled;
    /**
     * Unlike the fields beside it, this one is not final, though nothing in the class reassigns
     * it.
     */
    private String immCode;

    public IntegratedMarketMakerBP(long id, String shortName, String fullName, String type, String immCode, String immParams, boolean isEnabled) {
        super(id, shortName, fullName, type);
        this.immCode = immCode;
        this.immParams = immParams;
        this.isEnabled = isEnabled;
    }

    @Override
    public String toString() {
        // Shows the enabled flag as "Y" or "N" and leaves out the code and the parameter string.
        return "IntegratedMarketMakerBP("+
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
                ", isEnabled => " + (isEnabled() ? "Y" : "N")+
                ')';
    }

    @Override
    public String getImmCode() {
        return immCode;
    }

    @Override
    public String getImmParams() {
        return immParams;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }
}
