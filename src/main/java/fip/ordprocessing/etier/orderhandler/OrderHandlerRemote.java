/*
 * EJB remote interface for the order operations on an account: placing orders (with a current
 * quote, offline, or registered to an account), closing positions live or offline, triggering,
 * cancelling pending orders, and reading offline notifications. Each method declares
 * RemoteException, as the EJBObject contract requires. The checked order exceptions report a
 * rejected order or an order that cannot be accessed.
 */
package fip.ordprocessing.etier.orderhandler;

import fip.orders.common.OrderParams;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.ordprocessing.common.OfflineNotificationData;
import fip.quotes.common.IQuote;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface OrderHandlerRemote extends EJBObject
{
    void placeOrder(OrderParams orderParams, IQuote currentQuote)
            throws RemoteException, OrderWasNotAcceptedException;

    void closePosition(long accountId, IQuote currentQuote, long positionId, boolean durationPopup)
            throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;

    /**
     * Offline close takes the close price and closable resource as plain values instead of an
     * IQuote, so the caller must supply them from its own quote data.
     */
    void closePositionOffline(long accountId, long positionId, double quoteClosePrice,
            long quoteClosableResource, boolean durationPopup)
            throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;

    void triggerOrder(long accountId, long positionId)
            throws RemoteException, OrderNotAccessibleException;
    
    void placeOfflineOrder(OrderParams orderParams)
            throws RemoteException, OrderWasNotAcceptedException;

    void registrateOrder(OrderParams orderParams, long accountId)
            throws RemoteException, OrderWasNotAcceptedException;

    void cancelPendingOrder(long accountId, long pendingOrderId)
            throws RemoteException, OrderNotAccessibleException;

    void cancelAllPendings(long accountId, IQuote quote, long instrumentId)
            throws RemoteException, OrderNotAccessibleException;

    /**
     * Messages are selected by account and instrument id together.
     */
    public Collection<OfflineNotificationData> getOfflineMessages(long accountId, long sofaInstrumentId)
            throws RemoteException;
}
