/*
 * Remote EJB contract through which a caller reports order events: rejections, registrations,
 * split and matched orders, GTC executions, covering chains and covering outcomes. Nearly every
 * operation carries an externalId and a free-text comment. Every method declares RemoteException
 * because calls pass through the EJBObject stub, and stubs come from the home interface's
 * create(). Methods that build from OrderParams for a new registration declare
 * OrderWasNotAcceptedException. The id-based rejectOrder overloads and the covering reject and
 * execution methods declare OrderNotAccessibleException instead.
 */
package com.calravik.fxb.ejb;

import com.calravik.core.UnknownEntityException;

import fip.orders.common.ClientDealInfo;
import fip.orders.common.OrderParams;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.vendorapi.common.RejectReason;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface FxboxIntegration extends EJBObject {
    /**
     * Deprecated form: userId comes before externalId, and there is no source argument.
     */
    @Deprecated
    void rejectOrder(long orderId, int rejectCode, int type, long userId, String externalId, String comment)
            throws OrderNotAccessibleException, RemoteException;

    /**
     * Same id-based rejection with a source string added and userId moved to the end.
     */
    void rejectOrder(long orderId, int rejectCode, int type, String externalId, String comment, String source, long userId)
            throws OrderNotAccessibleException, RemoteException;

    /**
     * Rejects from full OrderParams instead of an order id, so it declares
     * OrderWasNotAcceptedException like the registration methods.
     */
    void rejectOrder(OrderParams orderParams, int rejectCode, int reasonType, String externalId,
                     String comment, String source, long userId)
            throws OrderWasNotAcceptedException, RemoteException;

    void registerOrder(OrderParams orderParams, String externalId, String comment, long userId)
            throws OrderWasNotAcceptedException, RemoteException;

    /**
     * Adds a quote time, passed as a double, to the plain registration.
     */
    void registerOrder(OrderParams orderParams, double quoteTime, String externalId, String comment, long userId)
            throws OrderWasNotAcceptedException, RemoteException;

    /**
     * The trailing long here is requestId, not userId as in the single-order methods above.
     */
    void registerSplitOrder(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfos,
                            String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    /**
     * Same split registration with an explicit order time as a double.
     */
    void registerSplitOrder(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfos,
                            double orderTime, String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    /**
     * Takes an accountId, a request time, a request amount and a productId beside the order
     * parameters.
     */
    void createCoveringChain(OrderParams orderParams, long accountId, double requestTime, double requestAmount,
                             long productId, String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    void registerMatchedMarket(OrderParams orderParams, ClientDealInfo clientDealInfo,
                               String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    void registerOrderMatch(OrderParams orderParams, OrderParams matchedOrderParams, double orderTime,
                            String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    void registerGtcOrderExecution(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfoCollection,
                                   String externalId, String comment, long requestId)
            throws OrderWasNotAcceptedException, RemoteException;

    /**
     * Two covering-reject overloads: this one takes a RejectReason and a productId. Both may also
     * throw UnknownEntityException.
     */
    void registerCoveringReject(long orderId, long accountId, RejectReason rejectCode, String externalId, String comment, long productId)
            throws OrderNotAccessibleException, UnknownEntityException, RemoteException;

    /**
     * Raw int reason code and type replace RejectReason, and a ticketId and a source replace
     * productId.
     */
    void registerCoveringReject(long orderId, long accountId, int reasonCode, int reasonType, String externalId, String comment, long ticketId, String source)
            throws OrderNotAccessibleException, UnknownEntityException, RemoteException;

    /**
     * Takes the executed price and amount as doubles, and declares OrderNotAccessibleException
     * even though it is given OrderParams.
     */
    void registerCoveringExecution(OrderParams orderParams, long accountId, double price,
                                   double executedAmount, String externalId, String comment, long requestId)
            throws OrderNotAccessibleException, RemoteException;
}
