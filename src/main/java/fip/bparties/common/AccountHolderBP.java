/*
 * Represents a business party that holds an account. Id, names, type and equality by id all come
 * from BusinessParty; this class adds only a creation timestamp and its own toString.
 */
package fip.bparties.common;

import java.io.Serializable;
import java.util.Date;

public class AccountHolderBP extends BusinessParty implements IAccountHolder, Serializable {

    private static final long serialVersionUID = -5377761116427197838L;

    /**
     * Stored as the caller's Date object and returned unchanged by the getter, so changing that
     * Date elsewhere changes what this party reports.
     */
    private Date creationTimestamp;

    public AccountHolderBP(long id, String shortName, String fullName, String type, Date creationTimestamp) {
        super(id, shortName, fullName, type);
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public Date getCreationTimestamp() {
        return creationTimestamp;
    }

    @Override
    public String toString() {
        return "AccountHolderBP(" +
                "id => " + getId() +
                ", shortName => " + getShortName() +
                ", fullName => " + getFullName() +
                ", type => " + getType() +
                "creationTimestamp => " + getCreationTimestamp() +
                ')';
    }
}
