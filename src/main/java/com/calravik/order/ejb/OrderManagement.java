/*
 * Remote EJB contract for the order and ticket lifecycle. It covers closing tickets, placing,
 * modifying, cancelling and reading orders, and recording externally driven order events:
 * registrations, splits, matches, covering chains, aggregations, rejections and external trades.
 * It also changes an account's check type. Many operations come as overload families in which the
 * shorter form leaves out the comment, userId, ip or a time. Every method declares RemoteException
 * from EJBObject. Failures are then split by type: ticket operations throw ticket exceptions, new
 * or changed orders throw OrderWasNotAcceptedException, and methods acting on an existing order id
 * throw OrderNotAccessibleException.
 */
package com.calravik.order.ejb;

import com.calravik.core.UnknownEntityException;

import fip.accounts.common.AccountCheckType;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.customers.common.AuthorizationException;
import fip.fxdeals.common.PositionNotFoundException;
import fip.fxdeals.common.ticket.TicketNotFoundException;
import fip.orders.common.ClientDealInfo;
import fip.orders.common.CoveringParams;
import fip.orders.common.IExternalTrade;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.excp.CompositeOrderWasNotAcceptedException;
import fip.orders.common.excp.OrderNotAccessibleException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.excp.TicketOperationNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.DuplicateIdException;
import fip.ordprocessing.common.rdeal.ChangePositionRates;
import fip.ordprocessing.common.ticket.ChangeEntryOrderCommand;
import fip.ordprocessing.common.ticket.ChangeLimitPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangePendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeStopPendingOrderCommand;
import fip.ordprocessing.common.ticket.ChangeTicketCommand;
import fip.quotes.common.IQuote;
import fip.vendorapi.common.RejectReason;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBObject;

public interface OrderManagement extends EJBObject {
    /**
     * Two overloads that differ only in the trailing comment; both declare the same two ticket
     * exceptions, listed in a different order.
     */
    void closeTicketByAnother(long ticketIdToClose, long userId, String comment)
            throws RemoteException, TicketOperationNotAcceptedException, TicketNotFoundException;

    void closeTicketByAnother(long ticketIdToClose, long userId)
            throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

    /**
     * Close all tickets held by account if they were opened by authorized user
     */
    void closeAllTickets(long accountId, long userId, String comment)
            throws RemoteException, TicketOperationNotAcceptedException;

    /**
     * Same as the commented form without the comment argument.
     */
    void closeAllTickets(long accountId, long userId)
            throws RemoteException, TicketOperationNotAcceptedException;

    /**
     * Leaves out userId but keeps the comment; the exception set is the same across all three
     * overloads.
     */
    void closeAllTickets(long accountId, String comment)
            throws RemoteException, TicketOperationNotAcceptedException;

    /**
     * Closes by ticket id. The three overloads add an optional comment and, in the last one, a
     * volume given as a double.
     */
    void closeTicket(long ticketId, String comment)
            throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

    void closeTicket(long ticketId)
            throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

    void closeTicket(long ticketId, double volume, String comment)
            throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

    /**
     * Batch close over an array of ticket ids. It declares only the composite exception, not the
     * per-ticket TicketNotFoundException.
     */
    void closeTickets(long[] ticketIds, String comment)
            throws RemoteException, CompositTicketOperationNotAcceptedException;

    /**
     * Places customer's order by specified parameters. <Ctx> is current time
     */
    void placeOrder(OrderParams params, String ip)
            throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Places customer's order by specified parameters. <Ctx> is current time, <ip> is empty
     */
    void placeOrder(OrderParams params)
            throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Places multiple customer's order by specified parameters. <Ctx> is current time,
     * ip - name of authorised user who places order. If paramList is empty no error will be thrown
     */

    void placeOrders(OrderParams[] paramList, String ip)
            throws RemoteException, CompositeOrderWasNotAcceptedException;

    /**
     * Cancel order
     */
    void cancelOrder(String extOrderId, String ip)
            throws RemoteException, OrderNotAccessibleException;

    /**
     * Modify existing order
     */
    void modifyOrder(OrderParams params, IQuote marketPrice)
            throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Typed command overloads return the resulting Order and, unlike the params-based modifyOrder,
     * may throw UnknownEntityException. Java picks among them at compile time from the argument's
     * declared type.
     */
    Order modifyOrder(ChangeLimitPendingOrderCommand command)
            throws RemoteException, OrderWasNotAcceptedException, UnknownEntityException;

    Order modifyOrder(ChangeStopPendingOrderCommand command)
            throws RemoteException, OrderWasNotAcceptedException, UnknownEntityException;

    Order modifyOrder(ChangeEntryOrderCommand command)
            throws RemoteException, OrderWasNotAcceptedException, UnknownEntityException;

    /**
     * Modify existing order holding its type and ticketId
     */
    Order modifyOrder(ChangePendingOrderCommand params)
            throws RemoteException, OrderWasNotAcceptedException, UnknownEntityException;

    /**
     * Cancels by internal id, unlike the external-id cancelOrder above, and so also declares
     * UnknownEntityException.
     */
    void cancelOrder(long orderId)
            throws RemoteException, UnknownEntityException, OrderNotAccessibleException;

    /**
     * Change bid/ask adjustment of specified rollover deal
     */
    void changePositionRates(ChangePositionRates rp)
            throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Declares no order-operation exception. Results come back as a collection of Result values
     * typed by Long, Boolean and Exception.
     */
    Collection<Result<Long, Boolean, Exception>> cancelAllOrders(long accountId)
            throws RemoteException, UnknownEntityException;

    /**
     * Single lookup by internal id; an unresolved id is declared as UnknownEntityException.
     */
    Order getOrder(long orderId)
            throws RemoteException, UnknownEntityException;

    /**
     * Returns all orders for their account id
     */
    List<Order> getOrdersForAccounts(List<Long> accountIds) throws RemoteException, UnknownEntityException;

    /**
     * Returns pending orders for their account id
     */
    List<Order> getPendingOrdersForAccounts(List<Long> accountIds) throws RemoteException, UnknownEntityException;

    /**
     * Get list of orders which was placed together with specified one, including this order
     */
    List<Order> getOrderGroup(long orderId) throws RemoteException, UnknownEntityException;

    /**
     * Get external order id for specified internal
     */
    String getExternalOrderId(long intOrderId)
            throws RemoteException, UnknownEntityException;

    /**
     * Get list of orderIds held by specified ticket.
     */
    long[] getOrderIdsForTicket(long ticketId)
            throws RemoteException, UnknownEntityException;

    /**
     * Get list of orderIds for specified external
     */
    long[] getOrderIdList(String externalOrderId)
            throws RemoteException, UnknownEntityException;

    /**
     * Get list of orders which not fully executed
     */
    List<Order> getWorkingOrderList(long accountId)
            throws RemoteException, UnknownEntityException;

    /**
     * Registration overloads all end with ip and a long reqTime. The variants add a double
     * quoteTime or a ClientDealInfo.
     */
    void registerOrder(OrderParams orderParams, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    void registerOrder(OrderParams orderParams, double quoteTime, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    void registerOrder(OrderParams orderParams, ClientDealInfo clientDealInfo, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Pairs an order with its matched order's params, plus an order time given as a double.
     */
    void registerOrderMatch(OrderParams orderParams, OrderParams matchOrderParams, double orderTime, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Takes a whole collection of ClientDealInfo for one order, where the registerOrder overload
     * takes a single one.
     */
    void registerGtcOrderExecution(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfoCollection, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * The trailing long is named requestId here, not reqTime as in the neighbouring registrations.
     */
    void registerSplitOrder(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfos, String ip, long requestId) throws RemoteException, OrderWasNotAcceptedException;

    void registerSplitOrder(OrderParams orderParams, Collection<ClientDealInfo> clientDealInfos, double orderTime, String ip, long requestId) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Needs sliceId, quantity, price and ticketId together with the order params.
     */
    void createCoveringChain(OrderParams orderParams, long sliceId, double orderQty, double price, long ticketId, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Unlike createCoveringChain it takes no price, and it also declares
     * OrderNotAccessibleException.
     */
    void createCoveringChainAndExecuteClientOrder(OrderParams orderParams, long sliceId, double orderQty, long ticketId, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;
    /**
     * Carries both the order's quantity and the total quantity, plus the set of aggregated order
     * ids.
     */
    void registerSuccessfulOrderAggregation(long aggregationId, long ticketId, long sliceId, long orderId, double orderQty, double totalOrderQty, Set<Long> aggregatedOrdersIds, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException;
    /**
     * Declares only RemoteException and takes no ip or reqTime, unlike the other aggregation and
     * registration methods.
     */
    void registerFullyMatchedAggregation(long orderId, long sliceId, Set<Long> aggregatedOrders) throws RemoteException;

    /**
     * Like the execute variant but adds totalOrderQty next to orderQty.
     */
    void createCoveringChainAndSplitClientOrder(OrderParams orderParams, long sliceId, double orderQty, double totalOrderQty, long ticketId, String ip, long reqTime) throws RemoteException, OrderWasNotAcceptedException, OrderNotAccessibleException;

    /**
     * Execution details arrive in a CoveringParams object. Here a comment replaces the ip argument
     * of the other registration calls.
     */
    void registerCoveringExecution(OrderParams orderParams, CoveringParams coveringParams, long reqTime, String comment) throws RemoteException, OrderNotAccessibleException;

    /**
     * Rejects by order id, declaring UnknownEntityException and OrderNotAccessibleException. The
     * OrderParams overload below declares OrderWasNotAcceptedException instead.
     */
    void rejectOrder(long orderId, int rejectCode, int type, long reqTime, String ip, String comment) throws RemoteException, UnknownEntityException, OrderNotAccessibleException;

    void rejectOrder(OrderParams orderParams, int rejectCode, int type, long reqTime, String ip, String comment) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Two overloads: one takes a RejectReason, the other takes raw int code and type plus an ip.
     */
    void registerRejectCoveringOrder(long pauseOriginalOrderId, long userId, RejectReason rejectReason, long pauseSliceId, String comment) throws RemoteException, UnknownEntityException, OrderNotAccessibleException;
    void registerRejectCoveringOrder(long pauseOriginalOrderId, long userId, int rejectCode, int type, long pauseSliceId, String comment, String ip) throws RemoteException, UnknownEntityException, OrderNotAccessibleException;
    /**
     * The only method here that returns the recorded entity, an IExternalTrade. It may also throw
     * AuthorizationException and DuplicateIdException; time is a double.
     */
    IExternalTrade registerExternalTrade(long accountId, OrderParams params, String externalTradeId, long ticketId, String comment, double time) throws RemoteException, AuthorizationException, OrderWasNotAcceptedException, DuplicateIdException;

    /**
     * Takes the new AccountCheckType and returns an AccountCheckType. It declares both
     * UnknownEntityException and AccountNotFoundException.
     */
    AccountCheckType changeAccountCheckType(long accountId, AccountCheckType type) throws RemoteException, UnknownEntityException, AccountNotFoundException;
    /**
     * Takes only OrderParams, with no ip or request time, unlike the registerOrder overloads.
     */
    void registrateOrder(OrderParams orderParams) throws RemoteException, OrderWasNotAcceptedException;

    /**
     * Modify existing opened ticket (SL, TP for spot deals)
     */
    void changeTicket(ChangeTicketCommand command)
            throws RemoteException, TicketNotFoundException, TicketOperationNotAcceptedException;

    /**
     * closePosition position from rest endpoint
     * @param accountId - account to close
     * @param dealId
     * @param externalTradeId
     * @param ip - tech
     */
    void closePosition(long accountId, long dealId, String externalTradeId, String ip)
            throws RemoteException,
            PositionNotFoundException,
            OrderWasNotAcceptedException;

    /**
     * Exposes an int read remotely; by its name it bounds batch calls such as placeOrders, but
     * nothing in this interface enforces it.
     */
    int getMaxOrderInBatch()
            throws RemoteException;
}
