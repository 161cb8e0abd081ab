package com.calravik.account.ejb;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.accountmgmt.common.NotUniqueExternalAccountIdException;
import fip.accountmgmt.common.RetailBuilder;
import fip.accounts.common.IAccount;
import fip.base.common.OrganizationType;
import fip.bparties.common.IAccountHolderInfo;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.RDeal;
import fip.fxdeals.common.ticket.Ticket;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote EJB view of account data, positions and tickets. Every call crosses the container
 * boundary, so arguments and results must be serializable, and any method may fail with
 * RemoteException on top of its declared checked exceptions. The overloads tagged as deprecated
 * are still part of the contract, so removing one breaks existing remote clients.
 */
public interface AccountManagement extends EJBObject {
    /**
     * Create a retail trader account with specified parameters
     */
    @Deprecated
    long createRetailTrader(long customerId, String externalAccountId, String customerComment, String initialTransferRef)
            throws NotUniqueExternalAccountIdException, RemoteException;

    /**
     * Create a retail trader account with specified parameters.
     */
    long createRetailTrader(RetailBuilder parts)
            throws NotUniqueExternalAccountIdException, RemoteException;

    /**
     * Declares UnknownEntityException for an internal id it cannot resolve, so callers must handle
     * a missing account as a checked failure rather than a null result. Unlike getCachedAccount,
     * its contract says nothing about the freshness of the account info.
     */
    IAccount getAccountSnapshot(long internalAccountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Return account with fresh account info.
     */
    IAccount getCachedAccount(long internalAccountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Return AccountHolderInfo for given accounts
     */
    Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds)
            throws UnknownEntityException, RemoteException;

    /**
     * Get internal(CRM) acount id for specified external id
     */
    long getAccountId(String externalAccountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Get external account id for specified internal(CRM) id
     */
    String getExternalAccountId(long internalAccountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns list of FX spot deals in position for specified account
     */
    @Deprecated
    Collection<FxSpotDeal> getOpenPositionList(long accountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns list of open positions for the RolloverAccount
     * Resulting deals have user/system term rates and are balanced, pl and commission are also available
     */
    Collection<RDeal> getOpenRDPositionList(long accountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns list of FX spot deals in positions for list of accounts
     */
    @Deprecated
    Collection<FxSpotDeal> getOpenPositionList(List<Long> accountIdList)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns list of open positions in different RolloverAccounts
     * Resulting deals have user/system term rates and are balanced, pl and commission are also available
     */
    Collection<RDeal> getOpenRDPositionList(List<Long> accountIdList)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns list of currently open tickets
     */
    Collection<Ticket> getOpenTicketList(long accountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns a single Ticket, unlike getOpenTicketList, which returns a collection for the same
     * account. The signature does not say which ticket is chosen when several are open. It is not
     * marked as nullable, while getOpenPosition and getOpenRDPosition are.
     */
    Ticket getOpenTicket(long accountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns specified spot deal
     *
     * @param accountId    - participant account id
     * @param dealIdToFind - id of FX spot deal for search
     * @return null if not found
     */
    @Deprecated
    @Nullable
    FxSpotDeal getOpenPosition(long accountId, long dealIdToFind)
            throws UnknownEntityException, RemoteException;

    /**
     * Returns specified open rollover deal for an account.
     * Use this method when you need consolidated deal, not split to Ticket request/execution parts.
     *
     * @param accountId    rollover account id
     * @param dealIdToFind deal id
     * @return null if the deal was not found
     */
    @Nullable
    RDeal getOpenRDPosition(long accountId, long dealIdToFind)
            throws UnknownEntityException, RemoteException;

    /**
     * Change client order size for specified account
     */
    void changeCOD(long accountId, double newCod, String comment)
            throws UnknownEntityException, RemoteException;

    /**
     * Get type of owner account
     */
    OrganizationType getOrganizationType(long accountId)
            throws UnknownEntityException, RemoteException;

    /**
     * Get ticket by one of ticket's deal id
     */
    Ticket getTicketByDealId(long dealId)
            throws UnknownEntityException, RemoteException;

    /**
     * Return map of external account ids to tickets corresponding to specified ticket external ids.
     * Search for each accountId will be performed if accountId specified, and not null or empty for corresponding key.
     */
    @Deprecated
    Map<String, Pair<String, Long>> getExternalAccountIds(Map<Pair<String, String>, Long> seq) throws RemoteException;

    /**
     * Return map of internal accounts ids to corresponding external ticket ids.
     * Search for each account by external id or by internal id is performed.
     */
    @Deprecated
    Map<String, Long> getAccountIds(Map<Pair<String, String>, String> seq) throws RemoteException;

    /**
     * Return map of open tickets to corresponding external ticket ids.
     * Search for each account by external id or by internal id is performed.
     */
    @Deprecated
    Map<String, List<Ticket>> getOpenTicketList(Map<Pair<String, String>, Long> seq) throws RemoteException;

    /**
     * Return map of account snapshots to corresponding external ticket ids.
     * Search for each account by external id or by internal id is performed.
     */
    @Deprecated
    Map<String, IAccount> getAccountSnapshots(Map<Pair<String, String>, Long> seq) throws RemoteException;
}
