/*
 * Composite key value whose two final ids both take part in equals and hashCode, so instances can
 * serve as hash map keys.
 */
package fip.customers.common.businesspartyuser;

import java.io.Serializable;

/**
 * Key of a business party user: the user id and the id of the business party it acts for.
 */
public class BusinessPartyUserPK implements Serializable {

    private static final long serialVersionUID = 4969170227512983361L;

    private final long userId;
    private final long bpartyId;

    public BusinessPartyUserPK(long userId, long bpartyId) {
        this.userId = userId;
        this.bpartyId = bpartyId;
    }

    public long getUserId() {
        return userId;
    }

    public long getBpartyId() {
        return bpartyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BusinessPartyUserPK)) {
            return false;
        }
        BusinessPartyUserPK that = (BusinessPartyUserPK) o;
        // Both ids must match. Because instanceof is used, an instance of a subclass can also
        // equal this key.
        return userId == that.userId && bpartyId == that.bpartyId;
    }

    @Override
    public int hashCode() {
        // Combines both ids, for example userId 1 and bpartyId 2 give 31*1+2 = 33. Swapping the
        // ids gives 31*2+1 = 63, so the order of the ids matters.
        return 31 * Long.hashCode(userId) + Long.hashCode(bpartyId);
    }

    @Override
    public String toString() {
        return "BusinessPartyUserPK(userId => " + userId + ", bpartyId => " + bpartyId + ')';
    }
}
