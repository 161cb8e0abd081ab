/*
 * Business party for a dealing desk, always built with type "DD". Equality and hashing by id are
 * inherited, so it equals any other party that shares its id.
 */
package fip.bparties.common;

public class DealingDeskBP extends BusinessParty implements IDealingDeskBP {

    private static final long serialVersionUID = -4768598095745241881L;

    public DealingDeskBP(long id, String shortName, String fullName) {
        super(id, shortName, fullName,"DD");
    }

    @Override
    public String toString() {
        return "DealingDeskBP("+
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
               ')';
    }
}
