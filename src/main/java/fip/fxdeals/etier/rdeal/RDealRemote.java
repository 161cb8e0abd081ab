/*
 * Remote EJB contract for querying an account's open tickets, open positions and deal history,
 * including variants named for a cache and a position cache. Each deprecated method returns
 * FxSpotDeal values or an untyped map. Each has a replacement taking the same arguments with RD in
 * its name, which returns RDeal values or the RD init-data map. Every method declares
 * RemoteException, so callers must handle call failure.
 */
package fip.fxdeals.etier.rdeal;

import fip.fxdeals.common.FxSpotDdDeal;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.RDeal;
import fip.fxdeals.common.SocialFxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;
import fip.mtmm.common.ProcessingMode;
import fip.orders.common.XOrder;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface RDealRemote extends EJBObject {
    /**
     * Narrows the account's open tickets to one currency pair id.
     */
    Collection<Ticket> getMmOpenTicketsByCpId(long accountId, long cpId) throws RemoteException;

    Collection<Ticket> getOpenTickets(long accountId) throws RemoteException;

    Collection<Ticket> getMtOpenTickets(long accountId) throws RemoteException;

    /**
     * Superseded by getOpenRDPositionsFromCache below.
     */
    @Deprecated
    Collection<FxSpotDeal> getOpenPositionsFromCache() throws RemoteException;

    Collection<RDeal> getOpenRDPositionsFromCache() throws RemoteException;

    @Deprecated
    Collection<FxSpotDeal> getOpenPositionsByMMId(long accountId, long[] groupFilter) throws RemoteException;

    Collection<RDeal> getOpenRDPositionsByMMId(long accountId, long[] groupFilter) throws RemoteException;

    @Deprecated
    Collection<FxSpotDeal> getOpenPositionsByMMIdNoI(long accountId, long[] groupFilter) throws RemoteException;

    Collection<RDeal> getOpenRDPositionsByMMIdNoI(long accountId, long[] groupFilter) throws RemoteException;

    @Deprecated
    Collection<FxSpotDeal> getOpenPositions(long accountId) throws RemoteException;

    Collection<RDeal> getOpenRDPositions(long accountId) throws RemoteException;

    @Deprecated
    Collection<FxSpotDeal> getMtOpenPositions(long accountId) throws RemoteException;

    Collection<RDeal> getMtOpenRDPositions(long accountId) throws RemoteException;

    @Deprecated
    Collection<FxSpotDeal> getOpenPositionsFromPositionCache(long accountId) throws RemoteException;

    Collection<RDeal> getOpenRDPositionsFromPositionCache(long accountId) throws RemoteException;

    /**
     * Returns Ticket objects from the position cache, alongside the RDeal and deprecated
     * FxSpotDeal variants above that take the same account id.
     */
    Collection<Ticket> getOpenTicketsFromPositionCache(long accountId) throws RemoteException;

    Collection<FxSpotDeal> getDealsDoneToday(long accountId, long[] groupFilter) throws RemoteException;

    Collection<FxSpotDeal> getDealsDoneTodayNoI(long accountId, long[] groupFilter) throws RemoteException;

    Collection<FxSpotDdDeal> getDdDealsDoneToday(long accountId, long[] groupFilter) throws RemoteException;

    Collection<FxSpotDdDeal> getDdDealsDoneTodayNoI(long accountId, long[] groupFilter) throws RemoteException;

    Collection<FxSpotDeal> getMtDealsDoneToday(long accountId, long marketMakerId) throws RemoteException;

    Collection<SocialFxSpotDeal> getDealsDoneTodayForSocialTraders(long accountId, ProcessingMode processingMode) throws RemoteException;

    Collection<XOrder> getCloseOrdersByAccountId(long accountId, long orderId, int depth) throws RemoteException;

    /**
     * Overload of getDealsDoneToday that takes a dealing desk id and a day count instead of a
     * group filter.
     */
    Collection<FxSpotDeal> getDealsDoneToday(long accountId, long dealingDeskId, int numberOfDays) throws RemoteException;

    @Deprecated
    Map<Object, Object> getFXTraderInitDataByAccountsIdsArray(long[] accountIds, long dealingDeskId, int numberOfDays) throws RemoteException;

    /**
     * Returns Map<Object, Object>, so callers must cast keys and values to whatever types the
     * implementation puts in.
     */
    Map<Object, Object> getFXTraderInitDataRDByAccountsIdsArray(long[] accountIds, long dealingDeskId, int numberOfDays) throws RemoteException;

    /**
     * startIndex and rowsCount pick a window of the matching deals, ordered by the int sortBy
     * code, ascending or descending. getDealsCount takes the same account list and date bounds, so
     * the two together give one page and the total size.
     */
    Collection<FxSpotDeal> getDealsInRange(List<Long> accountIds, Date from, Date to, int startIndex, int rowsCount, int sortBy, boolean ascending) throws RemoteException;

    long getDealsCount(List<Long> accountIds, Date from, Date to) throws RemoteException;

    List<FxSpotDeal> getDealsByTicketId(long ticketId) throws RemoteException;
}
