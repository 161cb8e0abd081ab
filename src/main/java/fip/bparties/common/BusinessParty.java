/*
 * Base value type for business parties, holding an id, short name, full name and type. Identity
 * depends on the numeric id alone.
 */
package fip.bparties.common;

import java.io.Serializable;

public class BusinessParty implements IBusinessParty, Serializable {

    private static final long serialVersionUID = 8974612820670885588L;

    private long id;
    private String shortName;
    private String fullName;
    private String type;

    public BusinessParty(long id, String shortName, String fullName, String type) {
        this.id = id;
        this.shortName = shortName;
        this.fullName = fullName;
        this.type = type;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half, the same
        // result as Long.hashCode; e.g. id 0x1_00000005 XOR 0x1 gives 0x1_00000004, which
        // truncates to 4.
        return (int)(id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        // Matches any IBusinessParty with the same id, whatever its class, names or type.
        return obj instanceof IBusinessParty && id == ((IBusinessParty) obj).getId();
    }

    @Override
    public String toString() {
        return "BusinessParty(" +
                "id => " + id +
                ", shortName => " + shortName +
                ", fullName => " + fullName +
                ", type => " + type +
                ')';
    }

}
