/*
 * Declares the remote calls clients make to a customers service. It covers looking up users and
 * user info by id, login name or pattern, listing user info by market maker, account or fund
 * account, and fetching business-party user entries within a context party. It also covers sending
 * email on behalf of a party and reading application info. Extending EJBObject makes this an EJB
 * remote component interface, so every method also declares RemoteException for transport
 * failures, and arguments and results travel by serialization.
 */
package fip.customers.etier;

import fip.customers.common.IApplicationInfo;
import fip.customers.common.IUser;
import fip.customers.common.IUserInfo;
import fip.customers.common.UserNotFoundException;
import fip.customers.common.businesspartyuser.BusinessPartyUserPK;
import fip.customers.common.businesspartyuser.IBusinessPartyUser;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface CustomersManagerRemote extends EJBObject {
    public IUser getUser(long userId) throws UserNotFoundException, RemoteException;

    public IUser getUserWithPassword(long userId) throws UserNotFoundException, RemoteException;

    public IUserInfo getUserInfo(long userId) throws UserNotFoundException, RemoteException;

    public long findUserId(String loginName) throws UserNotFoundException, RemoteException;

    public Collection<IUserInfo> getUserInfoCollection(long[] userIds) throws RemoteException;

    public Collection<IUserInfo> getRVInfoByMarketMakerId(long marketMakerId) throws RemoteException;

    public Collection<IUserInfo> getRVInfoByAccountId(long accountId) throws RemoteException;

    public Map<Long, Collection<IUserInfo>> getRVInfoByFundAccountId(long fundAccountId) throws RemoteException;

    /**
     * Keyed by party id, unlike the overloads below that take a user id; both are scoped by a
     * context party id.
     */
    public Collection<IBusinessPartyUser> getBusinessPartyUserCollectionByBusinessPartyId(long businessPartyId, long contextBusinessPartyId) throws RemoteException;

    public Collection<IBusinessPartyUser> getBusinessPartyUserCollection(long userId, long contextBusinessParty) throws RemoteException;

    public IBusinessPartyUser getBusinessPartyUser(long userId, long contextBusinessParty) throws RemoteException;

    /**
     * Bulk form that looks entries up by composite key instead of by a single user id.
     */
    public Collection<IBusinessPartyUser> getBusinessPartyUserCollection(Collection<BusinessPartyUserPK> pks) throws RemoteException;

    public Collection<Long> findUserIds(String loginNamePattern) throws RemoteException;

    public Collection<Long> findUserIdsByApplicationId(String pattern, long appId) throws RemoteException;

    public void sendEmail(long fromBPartyId, String title, boolean emailHtml, String message, String toEmail) throws RemoteException;

    /**
     * Returns application info.
     *
     * @return application info or null if the application does not exist
     */
    @Nullable
    public IApplicationInfo getApplicationInfo(long applicationId) throws RemoteException;
}
