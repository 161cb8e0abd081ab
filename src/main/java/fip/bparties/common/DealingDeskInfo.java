/*
 * Dealing desk party that also carries a currency and two display helpers. The type is fixed to
 * "DD", and getDecodedType returns a constant label for it.
 */
package fip.bparties.common;

import java.io.Serializable;

public class DealingDeskInfo extends BusinessParty implements IDealingDeskInfo, Serializable {

	private static final long serialVersionUID = 4727780020271083924L;

	/**
	 * Not final, but nothing in this class changes it after construction.
	 */
	private String currency;

    public DealingDeskInfo(long id, String shortName, String fullName, String currency) {
        super(id, shortName, fullName, "DD");
        this.currency = currency;
    }

    @Override
    public String getDecodedType() {
        return "Dealing Desk";
    }

    @Override
    public String getListItem() {
        // Joins id and short name, e.g. id 12 with short name "Main" yields "ID: 12, Name: Main".
        return "ID: "+getId()+", Name: "+getShortName();
    }

    @Override
    public String getDDCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "DealingDeskInfo("+
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
                ", decodedType => " + getDecodedType() +
                "currency => " + getDDCurrency() +
                ')';
    }
}
