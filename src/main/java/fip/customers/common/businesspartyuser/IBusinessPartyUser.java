package fip.customers.common.businesspartyuser;

import fip.bparties.common.IBusinessParty;
import fip.customers.common.IUser;

/**
 * A user together with the business party it acts for, seen from a context business party.
 */
public interface IBusinessPartyUser extends IUser {

    IUser getUser();

    IBusinessParty getBusinessParty();

    long getBpartyId();

    String getBpartyType();

    /**
     * @return human readable type name of the business party
     */
    String getBpartyDecodedType();

    String getBpartyFullName();

    long getContextBpartyId();

    boolean isUserEnabled();

    /**
     * @return expiration time in milliseconds since the epoch
     */
    long getExpirationDate();

    boolean isUserExpired();

    /**
     * @return true when the user acts for the business party with the given id
     */
    boolean isBpartyUser(long bpartyId);

    boolean isDealingDeskUser();

    boolean isSystemOperator();

    boolean isRetailTrader();

    boolean isIntroducingBrokerOperator();

    boolean isSalesPerson();

    boolean isSalesAssociate();

    /**
     * @return true when the enabled flag and the expiration date equal those of the other user
     */
    boolean equalsBusinessPartyUserParams(IBusinessPartyUser businessPartyUser);
}
