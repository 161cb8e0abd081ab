/*
 * Wraps one user together with the business party it acts for, plus a context party id, an enabled
 * flag and an expiration time in epoch milliseconds. Identity and login come from the wrapped
 * user. Party id, type, full name and every role check are read from the wrapped party on each
 * call, so the answers depend on which interfaces the party object implements. Equality uses the
 * user id and the party, while the enabled flag and expiration are compared separately through
 * equalsBusinessPartyUserParams. Being Serializable, both wrapped objects must also be
 * serializable for an instance to be written out.
 */
package fip.customers.common.businesspartyuser;

import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskBP;
import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IRegistationMarketMakerBP;
import fip.bparties.common.IRetailTrader;
import fip.bparties.common.ISalesAssociateBP;
import fip.bparties.common.ISalespersonBP;
import fip.bparties.common.ISystemHolder;
import fip.customers.common.IUser;

import java.io.Serializable;
import java.util.Objects;

public class BusinessPartyUser implements IBusinessPartyUser, Serializable {

    private static final long serialVersionUID = 7525541672961708051L;

    private IUser user;
    private IBusinessParty businessParty;
    private long contextBpartyId;
    private boolean isUserEnabled;
    private long expirationDate;

    /**
     * Both objects are required, and a null fails at once with a NullPointerException carrying the
     * given message. The three plain values are stored unchecked, so a zero or negative expiration
     * is accepted and reads as already expired.
     */
    public BusinessPartyUser(IUser user, IBusinessParty businessParty, long contextBpartyId, boolean isUserEnabled,
                             long expirationDate) {
        this.user = Objects.requireNonNull(user, "user can't be null");
        this.businessParty = Objects.requireNonNull(businessParty, "businessParty can't be null");
        this.contextBpartyId = contextBpartyId;
        this.isUserEnabled = isUserEnabled;
        this.expirationDate = expirationDate;
    }

    /**
     * Returns the user's id, not the party's; getBpartyId gives the party id.
     */
    @Override
    public long getId() {
        return user.getId();
    }

    @Override
    public String getLoginName() {
        return user.getLoginName();
    }

    /**
     * Always throws UnsupportedOperationException, so any caller reading a password through
     * IBusinessPartyUser fails at run time.
     */
    @Override
    public String getPassword() {
        throw new UnsupportedOperationException("Can not return password because of security reasons");
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public IBusinessParty getBusinessParty() {
        return businessParty;
    }

    @Override
    public long getBpartyId() {
        return businessParty.getId();
    }

    @Override
    public String getBpartyType() {
        return businessParty.getType();
    }

    /**
     * Checks run in this fixed order and the first matching interface wins, so a party
     * implementing several role interfaces gets the earliest label; for example, a party that is
     * both a dealing desk and a retail trader reports "Dealing Desk". Any other party falls back
     * to its raw getType string.
     */
    @Override
    public String getBpartyDecodedType() {
        if (businessParty instanceof IIntegratedMarketMakerBP) {
            return "Integrated Market Maker";
        } else if (businessParty instanceof IRegistationMarketMakerBP) {
            return "Registation Market Maker";
        } else if (businessParty instanceof IDealingDeskBP) {
            return "Dealing Desk";
        } else if (businessParty instanceof IIntroducingBrokerBP) {
            return "Introducing Broker";
        } else if (businessParty instanceof IRetailTrader) {
            return "Retail Trader";
        } else if (businessParty instanceof ISystemHolder) {
            return "System Holder";
        } else if (businessParty instanceof ISalespersonBP) {
            return "Salesperson";
        } else if (businessParty instanceof ISalesAssociateBP) {
            return "Sales Associate";
        } else {
            return businessParty.getType();
        }
    }


    @Override
    public String getBpartyFullName() {
        return businessParty.getFullName();
    }

    @Override
    public long getContextBpartyId() {
        return contextBpartyId;
    }

    @Override
    public boolean isUserEnabled() {
        return isUserEnabled;
    }

    @Override
    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public boolean isUserExpired() {
        // Reads the clock on each call, so the answer can turn from false to true over the
        // object's life; an expiration equal to the current millisecond still counts as not
        // expired.
        return expirationDate < System.currentTimeMillis();
    }

    @Override
    public boolean isBpartyUser(long bpartyId) {
        return businessParty.getId() == bpartyId;
    }

    @Override
    public boolean isDealingDeskUser() {
        // Each role check is an independent instanceof test matching one branch of
        // getBpartyDecodedType, so several can be true for one party even though that method
        // returns only one label.
        return businessParty instanceof IDealingDeskBP;
    }

    @Override
    public boolean isSystemOperator() {
        return businessParty instanceof ISystemHolder;
    }

    @Override
    public boolean isRetailTrader() {
        return businessParty instanceof IRetailTrader;
    }

    @Override
    public boolean isIntroducingBrokerOperator() {
        return businessParty instanceof IIntroducingBrokerBP;
    }

    @Override
    public boolean isSalesPerson() {
        return businessParty instanceof ISalespersonBP;
    }

    @Override
    public boolean isSalesAssociate() {
        return businessParty instanceof ISalesAssociateBP;
    }


    @Override
    public boolean equalsBusinessPartyUserParams(IBusinessPartyUser businessPartyUser) {
        // Compares only the enabled flag and expiration, exactly the fields equals ignores; user,
        // party and context id play no part, and a null argument throws NullPointerException.
        return (isUserEnabled == businessPartyUser.isUserEnabled()) && (expirationDate == businessPartyUser.getExpirationDate());
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any IBusinessPartyUser implementation and compares this user's id with the
        // other's getId. Context id, enabled flag and expiration are ignored, so two entries
        // differing only in those are equal.
        return (obj instanceof IBusinessPartyUser) && (user.getId() == ((IBusinessPartyUser) obj).getId()) && businessParty.equals(((IBusinessPartyUser) obj).getBusinessParty());
    }

    @Override
    public int hashCode() {
        int result;
        // Hashes the user id, as equals compares it.
        result = Long.hashCode(user.getId());
        // Mixes in the party hash with multiplier 29; for example, user id 5 and party hash 7 give
        // 29*5+7 = 152.
        result = 29 * result + businessParty.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BusinessPartyUser").append("(");
        builder.append("user=").append(user);
        builder.append(",  businessParty=").append(businessParty);
        builder.append(" contextBpartyId=").append(contextBpartyId);
        builder.append(" isUserEnabled=").append(isUserEnabled);
        builder.append(" expirationDate=").append(expirationDate);
        builder.append(')');

        return builder.toString();
    }
}
