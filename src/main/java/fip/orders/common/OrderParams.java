/*
 * Holds the parameters of one order (currency pair, account, type, signed amount, rates and many
 * optional ids) and builds them through static factories that each fix the order type and leave
 * the unused rates at 0.0. Every factory calls one of two private constructors, and setters fill
 * the remaining fields afterwards. An order can chain a contingent order through contingentParams,
 * and setAccountId, setOffline, setQuoteId and copyOfOrderParams follow that chain recursively.
 * getOCOGroupParams splits an OCO order into a limit leg and a stop leg, derive makes a copy with
 * its rates shifted by a markup, and readResolve repairs fields that a serialized stream may leave
 * unset.
 */
package fip.orders.common;

import com.google.common.base.Preconditions;

import fip.quotes.common.IQuote;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * An order holder class
 */
public class OrderParams implements Serializable, IOrderConstants {

    /**
     * Issuer id constant for orders raised by the system itself rather than by a user; the
     * factories take issuerId as a plain argument, so callers pass this value themselves.
     */
    public static final long SYSTEM_ISSUER_ID = 0L;
    /**
     * Default for quoteId when no quote is tied to the order; it is also the field's initial
     * value.
     */
    public static final long NO_QUOTE_ID = 0L;
    /**
     * Sentinel for "no master order", kept with the other zero-valued "no id" constants.
     */
    public static final long NO_MASTER_ORDER = 0L;

    /**
     * Zero means the order belongs to no OCO group; the OCO ids are only filled through
     * setLimitStopOrderIds.
     */
    public static final long NO_OCO_GROUP = 0L;

    /**
     * isTrailingStopOrder compares trailingPips against this value, so any nonzero pips on a STOP
     * order make it a trailing stop.
     */
    public static final double NO_TRAILING_PIPS = 0.0;

    /** Use this constant to fill the field when creating parameters for getting the rate to display on GUI */
    public static final double NO_ORDER_RATE = 0.0;

    /** Use this constant to fill the field when creating parameters for getting the rate to display on GUI */
    public static final long NO_ORDER_ID = -1;

    /**
     * Must stay fixed so that streams written earlier still deserialize into this class instead of
     * failing with InvalidClassException.
     */
    private static final long serialVersionUID = 651339376629897880L;

    /** Currency Pair Id as byte - For Backward compatibility */
    @Deprecated
    private byte currencyPairId;

    /**
     * Current home of the currency pair id; readResolve copies the deprecated byte field into it
     * when a stream leaves it at 0.
     */
    private long cpId;

    private long accountId;

    /**
     * Printed by toString and getShortString only when non-null.
     */
    private String externalAccountId;

    private String externalTraderId;

    // Order details
    private OrderType orderType;

    /**
     * Starts as FOK for constructed objects; field initializers do not run during deserialization,
     * so readResolve restores FOK when a stream lacks the value.
     */
    private Duration duration = Duration.FOK;

    /**
     * The sign carries the direction: isBuyDirection is amount > 0 and isSellDirection is amount <
     * 0, so an amount of 0 is neither.
     */
    private double amount;

    /**
     * Used by market-style orders; getOrderRate also reads it for MIT and XO MIT types, and 0.0
     * means unset.
     */
    private double marketRate;

    /**
     * Used by LIMIT orders, by OCO orders and by the rate argument of undefinedOrder; 0.0 means
     * unset, which derive then leaves untouched.
     */
    private double limitRate;

    /**
     * Used by STOP and OCO orders; in getOCOGroupParams only the stop leg receives it.
     */
    private double stopRate;

    /**
     * Nonzero only for the trailing factories; in an OCO order it passes to the stop leg alone.
     */
    private double trailingPips;

    /**
     * Current market rate (may not match order rates)
     */
    private double currentMarketRate;

    /**
     * Null means no broker price; equals compares it null-safely and toString prints it only when
     * present.
     */
    @Nullable
    private Double brokerPrice;

    /**
     * Copied into OCO legs and into copies unchanged.
     */
    private long issuerId;

    // Optional parameters
    @Nullable
    private OrderParams contingentParams;

    /**
     * Caller-supplied id that travels with the order, including into both OCO legs.
     */
    private String externalOrderId;

    /**
     * Factories without an orderId argument set it to NO_ORDER_ID (-1); the default constructor
     * leaves 0.
     */
    private long orderId;
    /**
     * Trading-system id, kept apart from orderId; both take part in equals and are printed by
     * toString.
     */
    private long ticketId = 0L;

    /**
     * These three ids are set together by setLimitStopOrderIds; orderIdLimit and orderIdStop
     * become the orderIds of the two legs that getOCOGroupParams builds.
     */
    private long orderIdOCOGroup;

    private long orderIdLimit;

    private long orderIdStop;

    /**
     * setOffline copies every change down the contingent chain, so a parent and its contingent
     * orders agree.
     */
    private boolean isOffline = false;

    /**
     * setQuoteId pushes every change down the contingent chain as well.
     */
    private long quoteId = NO_QUOTE_ID;

    // Market order category
    private OrderCategory category;
    // comment for the market order
    private String comment;

    /** spread diff in MT4 between external liquidity sp and lp*, etc. */
    private double sd;

    /** MT4 specific, is not used in Swagger API */
    private int mt4AgentMarkup;

    /** MT4 pip value specific, e.g. 0.01, 0.0001. Not used in Swagger API */
    private double mtPipPrice;

    /**
     * price from the mt4 ticket, the price as it was presented to the user, is not
     * used in Swagger API
     */
    private double requestedPrice;

    /** MT4 and FIX-specific fields */
    private String mtTicketId;

    /**
     * MT group name; copied by copyOfOrderParams and compared in equals, but never printed.
     */
    private String mtGroupName;

    /** platform-wide (FSS) id of the mt4 agent's presenter that issued the order */
    private String mtLogin;

    /**
     * The leader ids are printed by toString only when they are greater than 0.
     */
    private long leaderDealId;
    private long leaderTicketId;

    /**
     * Printed only when greater than 0; not assigned by copyOfOrderParams, so a copy holds 0.
     */
    private long socialSessionId;

    /**
     * Compared with == in equals, so both sides must use the same enum constant.
     */
    private SignalType signalType;

    /**
     * Optional parameter. Represents the given deal's
     * estimated P/L change for the account. Counter-pair is in USD.
     */
    private Double plDiffDelta = Double.NaN;

    /**
     * Transient: Java serialization does not write it, so after deserialization it is false even
     * though equals and hashCode include it.
     */
    private transient boolean rateCheckSkipped;

    /**
     * Transient and defaulting to 0 after deserialization; toString prints it, together with
     * ticketCloseReason, only when nonzero.
     */
    private transient long closedByTicketIdPair;   // The corresponding ticket Id
    /**
     * Transient, so it arrives as null after deserialization; equals compares it with ==.
     */
    private transient TicketCloseReason ticketCloseReason;
    /**
     * Transient flag; a deserialized object always carries false here.
     */
    private transient boolean isClosingPosition;

    /**
     * Transient copy of a quote's limit, so it is 0.0 after deserialization and must be set again
     * before use.
     */
    private transient double rateImprovementLimit;

    /*
     * Default constructor
     */
    public OrderParams() {

    }

    /**
     * Core constructor behind the factories without a category; category and comment stay null.
     */
    private OrderParams(
            final long orderId, final long currencyPairId, final long accountId, final OrderType orderType,
            final double amount, final double marketRate, final double limitRate, final double stopRate, final double trailingPips,
            final long issuerId, @Nullable final String externalOrderId) {

        // Object's constructor does nothing, so this call only makes the chain explicit; the field
        // initializers (duration, quoteId, plDiffDelta) have already run.
        super();

        this.orderId = orderId;

        this.cpId = currencyPairId;

        this.accountId = accountId;

        this.orderType = orderType;

        this.amount = amount;

        this.marketRate = marketRate;

        this.limitRate = limitRate;

        this.stopRate = stopRate;

        this.trailingPips = trailingPips;

        this.issuerId = issuerId;

        this.externalOrderId = externalOrderId;
    }


    /**
     * Same as the first constructor plus category and comment; getOCOGroupParams uses it so that
     * both legs keep them.
     */
    private OrderParams(
            final long orderId, final long currencyPairId, final long accountId, final OrderType orderType,
            final double amount, final double marketRate, final double limitRate, final double stopRate, final double trailingPips,
            final long issuerId, @Nullable final String externalOrderId, final OrderCategory category, final String comment) {

        super();

        this.orderId = orderId;

        this.cpId = currencyPairId;

        this.accountId = accountId;

        this.orderType = orderType;

        this.amount = amount;

        this.marketRate = marketRate;

        this.limitRate = limitRate;

        this.stopRate = stopRate;

        this.trailingPips = trailingPips;

        this.issuerId = issuerId;

        this.externalOrderId = externalOrderId;

        this.category = category;

        this.comment = comment;
    }


    /** Creates new order object with defaul tvalues of all non-required parameters */
    public static OrderParams getRateParams(final long currencyPairId, final long accountId, final double amount, final long issuerId) {

        // Market order with every rate at 0.0 and orderId NO_ORDER_ID, meant only for asking for a
        // rate, as the NO_ORDER_RATE note says.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, 0.0, 0.0, 0.0, 0.0, issuerId, null);
    }


    /**
     * Replaces corresponding rate field with another rate
     */
    public static OrderParams getRateParams(
            final long orderId, final long currencyPairId, final long accountId, final OrderType orderType, final double rate,
            final double amount, final long issuerId) {

        // All rates start at 0.0, so exactly one of them receives the rate argument below.
        final OrderParams orderParams = new OrderParams(orderId, currencyPairId, accountId, orderType, amount, 0.0, 0.0, 0.0, 0.0, issuerId, null);

        // The stop-loss check runs first, so a type that reports both stop-loss and take-profit
        // gets stopRate; a type reporting neither gets marketRate, as MARKET would.
        if (orderType.isStopLoss())
            orderParams.stopRate = rate;
        else if (orderType.isTakeProfit())
            orderParams.limitRate = rate;
        else
            orderParams.marketRate = rate;

        return orderParams;
    }

    /** Creates new order object with defaul tvalues of all non-required parameters */
    public static OrderParams getRateParams(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final long issuerId) {

        // Like the first getRateParams, but with a caller-chosen orderId.
        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.MARKET, amount, 0.0, 0.0, 0.0, 0.0, issuerId, null);
    }

    /**
     * The marketOrder overloads differ only in whether orderId and externalOrderId are supplied;
     * missing ones become NO_ORDER_ID and null.
     */
    public static OrderParams marketOrder(
            final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, null);
    }


    public static OrderParams marketOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, null);
    }


    public static OrderParams marketOrder(
            final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams marketOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, externalOrderId);
    }


    //
    // Helper methods
    //

    public static OrderParams marketOrder(final IQuote quote, final long accountId, final double amount, final long issuerId) {

        // Delegates so that the bid/ask choice lives in one place.
        return marketOrder(NO_ORDER_ID, quote, accountId, amount, issuerId);
    }


    public static OrderParams marketOrder(
            final long orderId, final IQuote quote, final long accountId, final double amount, final long issuerId) {

        // Picks the side from the amount's sign: amount 1000 takes the ask, amount -1000 takes the
        // bid, and an amount of exactly 0 also falls to the bid.
        final double rate = (amount > 0) ? quote.getAsk() : quote.getBid();
        // The currency pair comes from the quote, not from an argument, so the order always
        // matches the quote it was priced from.
        return new OrderParams(orderId, quote.getCurrencyPairId(), accountId, OrderType.MARKET, amount, rate, 0.0, 0.0, 0.0, issuerId, null);
    }


    public static OrderParams limitOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId) {

        // LIMIT factories put the rate into limitRate; marketRate and stopRate stay 0.0.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, null);
    }


    public static OrderParams limitOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, null);
    }


    public static OrderParams limitOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams limitOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams stopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId) {

        // STOP factories put the rate into stopRate with trailingPips 0.0, so isTrailingStopOrder
        // is false for them.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, null);
    }


    public static OrderParams stopOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, null);
    }


    public static OrderParams stopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, externalOrderId);
    }


    /**
     * @param orderId if not defined, should be set to -1
     */
    public static OrderParams stopOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId, final String externalOrderId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams trailingStopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId) {

        // A trailing stop is a plain STOP type told apart only by nonzero trailingPips; passing
        // 0.0 here yields an ordinary stop order.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, null);
    }


    public static OrderParams trailingStopOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, null);
    }


    public static OrderParams trailingStopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId, final String externalOrderId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, externalOrderId);
    }


    public static OrderParams trailingStopOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId, final String externalOrderId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, externalOrderId);
    }


    public static OrderParams ocoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId) {

        // OCO orders carry both limitRate and stopRate in one object until getOCOGroupParams
        // splits them.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, null);
    }


    public static OrderParams ocoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingValue, final long issuerId) {

        // trailingValue lands in trailingPips, which getOCOGroupParams later gives to the stop leg
        // only.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingValue, issuerId, null);
    }


    public static OrderParams ocoOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, null);
    }


    public static OrderParams ocoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId, final String externalOrderId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams ocoOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId, final String externalOrderId) {

        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams trailingOcoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, null);
    }


    public static OrderParams trailingOcoOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, null);
    }


    public static OrderParams trailingOcoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId, final String externalOrderId) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, externalOrderId);
    }


    public static OrderParams trailingOcoOrder(
            final long orderId, final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId, final String externalOrderId) {

        return new OrderParams(
                orderId, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, externalOrderId);
    }

    public static OrderParams undefinedOrder(
            final long currencyPairId, final long accountId, final long issuerId, final String externalOrderId) {

        // UNDEFINED orders start with amount 0.0, so they report neither buy nor sell direction
        // until setAmount is called.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, 0.0, 0.0, 0.0, 0.0, 0.0, issuerId, externalOrderId);
    }


    public static OrderParams undefinedOrder(
            final long currencyPairId, final long accountId, final long issuerId, final String externalOrderId,
            final double rate) {

        // The single rate goes into limitRate, not marketRate.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, 0.0, 0.0, rate, 0.0, 0.0, issuerId, externalOrderId);
    }


    /** Creates new order object with defaul values of all non-required parameters */
    public static OrderParams getRateParams(
            final long currencyPairId, final long accountId, final double amount, final long issuerId,
            final OrderCategory category, final String comment) {

        // From here the overloads mirror those above but also take category and comment through
        // the longer constructor; none of them takes an orderId, so orderId is always NO_ORDER_ID.
        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, 0.0, 0.0, 0.0, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams marketOrder(
            final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams marketOrder(
            final long currencyPairId, final long accountId, final double amount, final double marketRate,
            final long issuerId, final String externalOrderId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, 0.0, 0.0, 0.0, issuerId, externalOrderId, category, comment);
    }


    //
    // Helper methods
    //

    public static OrderParams marketOrder(
            final IQuote quote, final long accountId, final double amount, final long issuerId,
            final OrderCategory category, final String comment) {

        // Same side choice as the shorter overload: positive amounts take the ask, zero or
        // negative ones the bid.
        final double rate = (amount > 0) ? quote.getAsk() : quote.getBid();
        return new OrderParams(
                NO_ORDER_ID, quote.getCurrencyPairId(), accountId, OrderType.MARKET, amount, rate, 0.0, 0.0, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams limitOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams limitOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final long issuerId, final String externalOrderId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, externalOrderId, category, comment);
    }


    public static OrderParams stopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams stopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final long issuerId, final String externalOrderId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, 0.0, issuerId, externalOrderId, category, comment);
    }


    public static OrderParams trailingStopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, null, category, comment);
    }


    public static OrderParams trailingStopOrder(
            final long currencyPairId, final long accountId, final double amount, final double stopRate,
            final double trailingPips, final long issuerId, final String externalOrderId,
            final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
    }


    public static OrderParams ocoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, null, category, comment);
    }


    public static OrderParams ocoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final long issuerId, final String externalOrderId,
            final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, 0.0, issuerId, externalOrderId, category, comment);
    }


    public static OrderParams trailingOcoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId, final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, null, category, comment);
    }


    public static OrderParams trailingOcoOrder(
            final long currencyPairId, final long accountId, final double amount, final double limitRate,
            final double stopRate, final double trailingPips, final long issuerId, final String externalOrderId,
            final OrderCategory category, final String comment) {

        return new OrderParams(
                NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, 0.0, limitRate, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams undefinedOrder(
            final long currencyPairId, final long accountId, final long issuerId, final String externalOrderId,
            final OrderCategory category, final String comment) {

        // Same as the shorter undefinedOrder, plus category and comment.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, 0.0, 0.0, 0.0, 0.0, 0.0, issuerId, externalOrderId, category, comment);
    }


    public static OrderParams undefinedOrder(
            final long currencyPairId, final long accountId, final long issuerId, final String externalOrderId,
            final double rate, final OrderCategory category, final String comment) {

        // Rate again goes into limitRate, with amount 0.0.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, 0.0, 0.0, rate, 0.0, 0.0, issuerId, externalOrderId, category, comment);
    }


    /**
     * Mutates and returns the same instance, not a copy, and recurses so that every contingent
     * order in the chain gets the same account; the instance setter below changes only this
     * object.
     */
    public static OrderParams setAccountId(final OrderParams orderParams, final long accountId) {

        orderParams.accountId = accountId;

        // Recursion ends at the first order without a contingent part.
        if (orderParams.hasContingentPart())
            setAccountId(orderParams.getContingentParams(), accountId);

        return orderParams;
    }


    /**
     * Creates a copy of the given {@code OrderParams}.
     *
     * @param orderParams original order params
     * @return order params copy
     */
    public static OrderParams copyOfOrderParams(final OrderParams orderParams) {

        // A null argument throws NullPointerException with this message before any field is read.
        Preconditions.checkNotNull(orderParams, "orderParams can not be null here");

        // The default constructor supplies defaults for every field not assigned below;
        // externalTraderId, brokerPrice, leaderDealId, leaderTicketId, socialSessionId, signalType
        // and rateCheckSkipped are not assigned, so the copy holds their defaults.
        final OrderParams result = new OrderParams();

        // Reads cpId, so the deprecated byte field is not carried over.
        result.cpId = orderParams.getCurrencyPairId();

        result.accountId = orderParams.accountId;

        result.externalAccountId = orderParams.externalAccountId;

        result.orderType = orderParams.orderType;

        result.duration = orderParams.duration;

        result.amount = orderParams.amount;

        result.ticketId = orderParams.ticketId;

        result.marketRate = orderParams.marketRate;

        result.limitRate = orderParams.limitRate;

        result.stopRate = orderParams.stopRate;

        result.trailingPips = orderParams.trailingPips;

        result.category = orderParams.category;

        result.comment = orderParams.comment;

        result.issuerId = orderParams.issuerId;

        // The contingent chain is copied deeply by recursion, so changing a copy's contingent
        // order does not touch the original's.
        if (orderParams.contingentParams == null)
            result.contingentParams = null;
        else
            result.contingentParams = OrderParams.copyOfOrderParams(orderParams.contingentParams);

        result.externalOrderId = orderParams.externalOrderId;

        result.orderId = orderParams.orderId;

        result.orderIdOCOGroup = orderParams.orderIdOCOGroup;

        result.orderIdLimit = orderParams.orderIdLimit;

        result.orderIdStop = orderParams.orderIdStop;

        result.isOffline = orderParams.isOffline;

        result.quoteId = orderParams.quoteId;

        result.sd = orderParams.sd;

        // The transient close fields are copied as well, so a copy keeps them even though
        // serialization would not.
        result.ticketCloseReason = orderParams.ticketCloseReason;

        result.closedByTicketIdPair = orderParams.closedByTicketIdPair;

        result.isClosingPosition = orderParams.isClosingPosition;

        result.sd = orderParams.getSd();

        result.mt4AgentMarkup = orderParams.getMt4AgentMarkup();

        result.mtPipPrice = orderParams.getMtPipPrice();

        result.requestedPrice = orderParams.getRequestedPrice();

        result.mtTicketId = orderParams.getMtTicketId();

        result.mtGroupName = orderParams.getMtGroupName();

        result.mtLogin = orderParams.getMtLogin();

        // Unboxing here throws NullPointerException if the source's plDiffDelta is null; objects
        // built by constructors or passed through readResolve hold NaN instead.
        result.plDiffDelta = orderParams.getPlDiffDelta();

        result.rateImprovementLimit = orderParams.getRateImprovementLimit();

        result.currentMarketRate = orderParams.getCurrentMarketRate();

        // The result is a new object, so callers such as derive can change its rates without
        // touching the source.
        return result;
    }


    /**
     * Not copied by copyOfOrderParams, although equals and hashCode include it.
     */
    public String getExternalTraderId() {

        return externalTraderId;
    }


    public void setExternalTraderId(String externalTraderId) {

        this.externalTraderId = externalTraderId;
    }

    /**
     * Used only it was OCO order to link 3 orders together
     */

    public void setLimitStopOrderIds(long orderIdOCOGroup, long orderIdLimit, long orderIdStop) {

        // Sets the group id and both leg ids together, so that getOCOGroupParams has the orderIds
        // for the legs it builds.
        this.orderIdOCOGroup = orderIdOCOGroup;
        this.orderIdLimit = orderIdLimit;
        this.orderIdStop = orderIdStop;
    }


    public long getOCOGroupId() {

        return orderIdOCOGroup;
    }


    /**
     * Private, so only getOCOGroupParams can mark a leg as belonging to a group.
     */
    private void setOCOGroupId(long orderIdOCOGroup) {

        this.orderIdOCOGroup = orderIdOCOGroup;
    }

    /**
     * For an OCO order two sub OrderParams (limit and stop) are created.
     * For any other order the result holds only this order itself.
     */

    public OrderParams[] getOCOGroupParams() {

        OrderParams[] result;

        // Non-OCO orders skip the split entirely and are returned as they are.
        if (isOCOOrder()) {// OCO Order
            result = new OrderParams[2];

            // The limit leg gets orderIdLimit as its orderId and only limitRate, with trailingPips
            // 0.0; duration stays FOK and no contingent part is attached.
            result[0] = new OrderParams(
                    orderIdLimit, getCurrencyPairId(), accountId, OrderType.LIMIT, amount, 0.0, limitRate, 0.0, 0.0, issuerId, externalOrderId, category, comment);
            // To keep external ID
            result[0].setExternalOrderId(externalOrderId);
            // These setters propagate to contingent parts, but a fresh leg has none, so they set
            // only the leg itself.
            result[0].setOffline(isOffline());
            result[0].setQuoteId(getQuoteId());
            result[0].setOCOGroupId(orderIdOCOGroup);

            // The stop leg gets orderIdStop, stopRate and this order's trailingPips; example: an
            // OCO with limit 1.25, stop 1.15 and trailing pips 20 yields a LIMIT leg at 1.25 and a
            // STOP leg at 1.15 with 20 pips.
            result[1] = new OrderParams(
                    orderIdStop, getCurrencyPairId(), accountId, OrderType.STOP, amount, 0.0, 0.0, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
            // To keep external ID
            result[1].setExternalOrderId(externalOrderId);
            result[1].setOffline(isOffline());
            result[1].setQuoteId(getQuoteId());
            result[1].setOCOGroupId(orderIdOCOGroup);
        } else {
            // Single-element result for every other type.
            result = new OrderParams[1];
            // The element is this object, not a copy, so changes made through the array reach the
            // caller's order.
            result[0] = this;
        }

        return result;
    }

    /**
     * This is unique for Order ID from trading system side
     *
     * @return the ticket id
     */
    public long getTicketId() {

        return ticketId;
    }


    public void setTicketId(long ticketId) {

        this.ticketId = ticketId;
    }


    /**
     * @return the cpId
     */
    public long getCurrencyPairId() {

        return cpId;
    }


    public long getAccountId() {

        return accountId;
    }


    public void setAccountId(long accountId) {

        this.accountId = accountId;
    }


    /** External facing account number */
    public String getExternalAccountId() {

        return externalAccountId;
    }


    public void setExternalAccountId(final String externalAccountId) {

        this.externalAccountId = externalAccountId;
    }


    /**
     * @return the orderType
     */
    public OrderType getOrderType() {

        return orderType;
    }


    /**
     * @param orderType the orderType to set
     */
    public void setOrderType(final OrderType orderType) {

        this.orderType = orderType;
    }


    /**
     * @return the duration
     */
    public Duration getDuration() {

        return duration;
    }


    /**
     * @param duration the duration to set
     */
    public void setDuration(final Duration duration) {

        // Rejects null with NullPointerException, which keeps getDuration non-null for constructed
        // objects.
        this.duration = Objects.requireNonNull(duration, "Argument 'duration' shouldn't be null");
    }


    /** Amount in units of base currency: positive for buy, negative for sell */
    public double getAmount() {

        return amount;
    }


    public void setAmount(double amount) {

        this.amount = amount;
    }


    /**
     * @return the marketRate
     */
    public double getMarketRate() {

        return marketRate;
    }


    /**
     * @return the limitRate
     */
    public double getLimitRate() {

        return limitRate;
    }


    /**
     * @return the stopRate
     */
    public double getStopRate() {

        return stopRate;
    }


    public double getTrailingPips() {

        return trailingPips;
    }


    /**
     * @return the issuerId
     */
    public long getIssuerId() {

        return issuerId;
    }


    public void setIssuerId(long issuerId) {

        this.issuerId = issuerId;
    }


    /**
     * @return the whether it was offline order or not
     */
    public boolean isOffline() {

        return isOffline;
    }


    /**
     * Sets offline order or not
     */
    public void setOffline(boolean offline) {

        // After setting this order, the flag is pushed down the whole contingent chain through
        // recursive calls.
        isOffline = offline;

        if (hasContingentPart())
            contingentParams.setOffline(offline);
    }


    /** Returns current market rate (may not match order rates) */
    public double getCurrentMarketRate() {

        return currentMarketRate;
    }


    /** Sets current market rate (may not match order rates) */
    public void setCurrentMarketRate(final double currentMarketRate) {

        this.currentMarketRate = currentMarketRate;
    }

    /**
     * @return Quote ID associated with the placed order
     */
    public long getQuoteId() {

        return quoteId;
    }


    /**
     * Sets quote ID
     */
    public void setQuoteId(long quoteId) {

        // As with setOffline, every contingent order in the chain ends up with the same quote id.
        this.quoteId = quoteId;

        if (hasContingentPart())
            contingentParams.setQuoteId(quoteId);
    }


    /**
     * Returns the rate that matches the order type, or 0 when no branch applies; orderType must be
     * non-null, since the type checks call methods on it.
     */
    public double getOrderRate() {

        double result = 0;

        // MIT and XO MIT types count as pending in isPendingOrder, so they are listed here on
        // purpose to read marketRate rather than a limit or stop rate.
        if (isMarketOrder() || isXoMit() || isMit()) { // Market
            result = getMarketRate();
        } else if (orderType.isTakeProfit()) { // Limit
            result = getLimitRate();
        } else if (orderType.isStopLoss()) { // 0 otherwise
            result = getStopRate();
        }
        // Example: a LIMIT order at 1.2500 reaches the take-profit branch and returns 1.2500,
        // provided OrderType.LIMIT reports isTakeProfit.
        return result;
    }

    public OrderParams getContingentParams() {

        return contingentParams;
    }


    /**
     * Replaces the contingent chain without passing on this order's account, offline flag or quote
     * id; call setAccountId, setOffline or setQuoteId afterwards if the parts must agree.
     */
    public void setContingentParams(@Nullable OrderParams params) {

        contingentParams = params;
    }


    public boolean hasContingentPart() {

        return (this.contingentParams != null);
    }


    public String getExternalOrderId() {

        return externalOrderId;
    }


    public void setExternalOrderId(String externalOrderId) {

        this.externalOrderId = externalOrderId;
    }


    public void setOrderId(long orderId) {

        this.orderId = orderId;
    }


    public long getOrderId() {

        return orderId;
    }

    /**
     * Anything isPendingOrder does not match counts as a market order here, UNDEFINED included.
     */
    public boolean isMarketOrder() {
        // UNDEFINED == Market order also
        return !isPendingOrder();
    }


    public boolean isPendingOrder() {

        // The first three checks compare with ==, but the later ones call OrderType methods, so a
        // null orderType (as after the default constructor) throws NullPointerException unless a
        // == check matches first.
        return isLimitOrder()
                || isStopOrder()
                || isOCOOrder()
                || isXoLimitOrder()
                || isXoStopOrder()
                || isMit()
                || isXoMit()
                || isLimitGtc()
                || isXoLimitGtc();
    }


    public boolean isOCOOrder() {

        return (orderType == OrderType.OCO);
    }


    public boolean isLimitOrder() {

        return (orderType == OrderType.LIMIT);
    }


    public boolean isXoLimitOrder() {

        return orderType.isXoLimit();
    }


    public boolean isStopOrder() {

        return (orderType == OrderType.STOP);
    }


    public boolean isXoStopOrder() {

        return orderType.isXoStop();
    }


    public boolean isXoMit() {

        return orderType.isXoMit();
    }

    public boolean isMit() {

        return orderType.isMit();
    }

    public boolean isLimitGtc() {

        return orderType.isLimitGtc();
    }

    public boolean isXoLimitGtc() {

        return orderType.isXoLimitGtc();
    }


    public boolean isTrailingStopOrder() {

        // Only the STOP type qualifies; an OCO order with trailing pips returns false here even
        // though its stop leg would trail.
        return (orderType == OrderType.STOP) && (trailingPips != NO_TRAILING_PIPS);
    }


    public boolean isBuyDirection() {

        // Strictly positive, so an amount of 0 is neither buy nor sell.
        return (getAmount() > 0);
    }


    public boolean isSellDirection() {

        return (getAmount() < 0);
    }


    /**
     * Returns Category Type for the Market Order
     */
    public OrderCategory getCategory() {

        return category;
    }


    /**
     * Sets OrderCategory for the Market Order
     */
    public void setCategory(OrderCategory category) {

        this.category = category;
    }


    /** Returns Comment Message for the Market Order */
    public String getComment() {

        return comment;
    }


    /** Sets Comment Message for the Market Order */
    public void setComment(String comment) {

        this.comment = comment;
    }


    /**
     * Builds a log line that adds optional fields only when they hold a meaningful value, and ends
     * with the hash code.
     */
    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();
        sb.append("OrderParams: currencyPairId=").append(getCurrencyPairId());
        // An accountId of 0 counts as unset and is left out.
        if (accountId != 0) {
            sb.append(", accountId=").append(accountId);
        }
        if (externalAccountId != null)
            sb.append(", externalAccountId=").append(externalAccountId);
        sb.append(", orderType=").append(orderType);
        sb.append(", duration=").append(duration);
        sb.append(", amount=").append(amount);
        sb.append(" ticketId:").append(ticketId);
        sb.append(" orderId:").append(orderId);
        // Pending orders show both limit and stop rates even when only one of them is used; market
        // orders show only marketRate.
        if (!isMarketOrder()) {
            sb.append(", limitRate=").append(limitRate);
            sb.append(", stopRate=").append(stopRate);
        } else {
            sb.append(", marketRate=").append(marketRate);
        }

        // Only positive pips are printed, so a negative value stays hidden.
        if (trailingPips > 0)
            sb.append(", trailingPips=").append(trailingPips);

        sb.append(", issuerId=").append(issuerId);

        if (externalOrderId != null)
            sb.append(", externalOrderId=").append(externalOrderId);

        if (externalTraderId != null)
            sb.append(", externalTraderId=").append(externalTraderId);

        // Recurses through the contingent chain, printing each part nested in braces.
        if (this.contingentParams != null)
            sb.append(", contParams={").append(contingentParams).append("}");

        sb.append(", qId=").append(quoteId);

        // The close fields are printed only when a paired ticket id is present.
        if (closedByTicketIdPair != 0)
            sb.append(", closedByTicketIdPair=").append(closedByTicketIdPair)
                    .append(", isMasterTicketId=").append(ticketCloseReason);

        if (isClosingPosition)
            sb.append(", isClosingPosition=true");

        // The pip price is the gate for all three MT fields, so sd and the markup are hidden
        // whenever mtPipPrice is 0 or less.
        if (mtPipPrice > 0) {
            sb.append(", sd=").append(sd);
            sb.append(", mtPipPrice=").append(mtPipPrice);
            sb.append(", mt4AgentMarkup=").append(mt4AgentMarkup);
        }

        if (requestedPrice > 0) {
            sb.append(", requestedPrice=").append(requestedPrice);
        }

        if (leaderDealId > 0) {
            sb.append(", leaderDealId=").append(leaderDealId);
        }

        if (leaderTicketId > 0) {
            sb.append(", leaderTicketId=").append(leaderTicketId);
        }

        if (socialSessionId > 0) {
            sb.append(", socialSessionId=").append(socialSessionId);
        }

        if (signalType != null) {
            sb.append(", signalType=").append(signalType);
        }

        // NaN is the "no estimate" marker, so only a real value is printed.
        if (!Double.isNaN(plDiffDelta)) {
            sb.append(" plDiffDelta=").append(plDiffDelta);
        }

        if (rateImprovementLimit > 0) {
            sb.append(" rateImprovementLimit=").append(rateImprovementLimit);
        }

        if (currentMarketRate > 0) {
            sb.append(" currentMarketRate=").append(currentMarketRate);
        }

        if (brokerPrice != null) {
            sb.append(" brokerPrice=").append(brokerPrice);
        }

        // The hash covers every field in equals, contingent chain included, so it changes whenever
        // any of them changes.
        sb.append(", hash=").append(this.hashCode());

        return sb.toString();
    }


    /**
     * Compact form of toString with short keys; it omits rates for market orders, the contingent
     * chain and the hash.
     */
    public String getShortString() {

        final StringBuilder sb = new StringBuilder("OP{");

        if (externalOrderId != null)
            sb.append(" eo=").append(externalOrderId);

        sb.append(" ot=").append(orderType);
        sb.append(" d=").append(duration);
        sb.append(" cp=").append(getCurrencyPairId());
        sb.append(" a=").append(amount);

        if (accountId != 0)
            sb.append(" acc=").append(accountId);

        if (externalAccountId != null)
            sb.append(" extAcc=").append(externalAccountId);

        // Same rule as toString: limit and stop rates appear only for pending orders.
        if (!isMarketOrder()) {
            sb.append(", lr="); sb.append(limitRate);
            sb.append(", sr="); sb.append(stopRate);
        }

        if (trailingPips > 0)
            sb.append(" tp=").append(trailingPips);

        sb.append(" i=").append(issuerId);

        // Same NaN check as in toString.
        if (!Double.isNaN(plDiffDelta))
            sb.append(" plDiffDelta=").append(plDiffDelta);

        sb.append("}");

        return sb.toString();
    }


    @Override
    public boolean equals(Object o) {

        // Same-instance shortcut; the check below then requires the exact same class, so instances
        // of subclasses never equal an OrderParams.
        if (this == o) return true;
        // getClass comparison rather than instanceof keeps equals symmetric between a class and
        // its subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        OrderParams that = (OrderParams) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so two unset
        // rates of 0.0 match but a -0.0 rate does not.
        return cpId == that.cpId &&
                accountId == that.accountId &&
                Double.compare(that.amount, amount) == 0 &&
                Double.compare(that.marketRate, marketRate) == 0 &&
                Double.compare(that.limitRate, limitRate) == 0 &&
                Double.compare(that.stopRate, stopRate) == 0 &&
                Double.compare(that.trailingPips, trailingPips) == 0 &&
                Double.compare(that.currentMarketRate, currentMarketRate) == 0 &&
                issuerId == that.issuerId &&
                orderId == that.orderId &&
                ticketId == that.ticketId &&
                orderIdOCOGroup == that.orderIdOCOGroup &&
                orderIdLimit == that.orderIdLimit &&
                orderIdStop == that.orderIdStop &&
                isOffline == that.isOffline &&
                quoteId == that.quoteId &&
                Double.compare(that.sd, sd) == 0 &&
                mt4AgentMarkup == that.mt4AgentMarkup &&
                Double.compare(that.mtPipPrice, mtPipPrice) == 0 &&
                Double.compare(that.requestedPrice, requestedPrice) == 0 &&
                leaderDealId == that.leaderDealId &&
                leaderTicketId == that.leaderTicketId &&
                socialSessionId == that.socialSessionId &&
                rateCheckSkipped == that.rateCheckSkipped &&
                closedByTicketIdPair == that.closedByTicketIdPair &&
                isClosingPosition == that.isClosingPosition &&
                Double.compare(that.rateImprovementLimit, rateImprovementLimit) == 0 &&
                Objects.equals(externalAccountId, that.externalAccountId) &&
                Objects.equals(externalTraderId, that.externalTraderId) &&
                Objects.equals(orderType, that.orderType) &&
                duration == that.duration &&
                Objects.equals(brokerPrice, that.brokerPrice) &&
                Objects.equals(contingentParams, that.contingentParams) &&
                Objects.equals(externalOrderId, that.externalOrderId) &&
                Objects.equals(category, that.category) &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(mtTicketId, that.mtTicketId) &&
                Objects.equals(mtGroupName, that.mtGroupName) &&
                Objects.equals(mtLogin, that.mtLogin) &&
                signalType == that.signalType &&
                Objects.equals(plDiffDelta, that.plDiffDelta) &&
                ticketCloseReason == that.ticketCloseReason;
    }


    @Override
    public int hashCode() {

        // Hashes the same fields equals compares (the deprecated byte field excluded), so any
        // field added to one must be added to the other; the hash changes after any setter call,
        // so an instance must not be mutated while it is a key in a hash-based collection.
        return Objects.hash(
                cpId, accountId, externalAccountId, externalTraderId, orderType, duration, amount, marketRate, limitRate,
                stopRate, trailingPips, currentMarketRate, brokerPrice, issuerId, contingentParams, externalOrderId, orderId,
                ticketId, orderIdOCOGroup, orderIdLimit, orderIdStop, isOffline, quoteId, category, comment, sd, mt4AgentMarkup,
                mtPipPrice, requestedPrice, mtTicketId, mtGroupName, mtLogin, leaderDealId, leaderTicketId, socialSessionId,
                signalType, plDiffDelta, rateCheckSkipped, closedByTicketIdPair, ticketCloseReason, isClosingPosition,
                rateImprovementLimit);
    }


    /**
     * Transient flag, false after deserialization; copyOfOrderParams leaves it false as well.
     */
    public boolean isRateCheckSkipped() {

        return rateCheckSkipped;
    }


    public void setRateCheckSkipped(boolean rateCheckSkipped) {

        this.rateCheckSkipped = rateCheckSkipped;
    }


    /**
     * @return spread diff in MT4 between external liquidity sp and lp*, etc.
     */
    public double getSd() {

        return sd;
    }


    /**
     * Spread diff in MT4 between external liquidity sp and lp*
     */
    public void setSd(double sd) {

        this.sd = sd;
    }


    public double getMtPipPrice() {

        return mtPipPrice;
    }


    public void setMtPipPrice(double mtPipPrice) {

        this.mtPipPrice = mtPipPrice;
    }


    /**
     * Transient pair id; 0 means no pair and hides the close fields in toString.
     */
    public long getClosedByTicketIdPair() {

        return closedByTicketIdPair;
    }


    public void setClosedByTicketIdPair(final long closedByTicketIdPair) {

        this.closedByTicketIdPair = closedByTicketIdPair;
    }


    public TicketCloseReason getTicketCloseReason() {

        return ticketCloseReason;
    }


    public void setTicketCloseReason(TicketCloseReason ticketCloseReason) {

        this.ticketCloseReason = ticketCloseReason;
    }


    public boolean isClosingPosition() {

        return isClosingPosition;
    }


    public void setClosingPosition(boolean closingPosition) {

        isClosingPosition = closingPosition;
    }


    /**
     * Null means no broker price; it is not carried over by copyOfOrderParams.
     */
    @Nullable
    public Double getBrokerPrice() {

        return brokerPrice;
    }


    public void setBrokerPrice(@Nullable Double brokerPrice) {

        this.brokerPrice = brokerPrice;
    }


    /**
     * Creates a copy of the given {@code OrderParams} and adds a given markup value (positive or negative) to the rates.
     *
     * @param markup value to add to the rates
     */
    public OrderParams derive(final double markup) {

        // Works on a deep copy so that the caller's order keeps its rates.
        final OrderParams copyOfOrderParams = copyOfOrderParams(this);

        // Reads the rates from this object rather than from the copy, so the markup is added
        // exactly once even though the copy already holds the same values.
        update(this, copyOfOrderParams, markup);

        // Only the first contingent level gets the markup; deeper contingent orders keep the rates
        // copied from the original.
        if (copyOfOrderParams.contingentParams != null)
            update(contingentParams, copyOfOrderParams.contingentParams, markup);

        return copyOfOrderParams;
    }


    /**
     * Updates copy of the original {@code OrderParams} rates with derived ones.
     *
     * @param original             "external" OrderParams
     * @param copyOfOrderParams      OrderParams copy which will be modified
     * @param markup               markup value to add to the rates
     */
    private static void update(
            final OrderParams original,
            final OrderParams copyOfOrderParams,
            final double markup
    ) {

        // Each rate is shifted on its own; example: marketRate 1.1000, limitRate 0.0 and stopRate
        // 0.0 with markup 0.0002 give 1.1002, 0.0 and 0.0.
        copyOfOrderParams.marketRate = addIfNeeded(original.marketRate, markup);
        copyOfOrderParams.limitRate = addIfNeeded(original.limitRate, markup);
        copyOfOrderParams.stopRate = addIfNeeded(original.stopRate, markup);
    }


    /**
     * Add to a given rate a given markup value, if the rate is greater than zero.
     *
     * @param rate   rate value to update
     * @param markup markup value to add to the rate
     *
     * @return resulting rate value
     */
    private static double addIfNeeded(final double rate, final double markup) {

        // Rates of 0 or below count as unset and are returned unchanged; example: 1.2000 with
        // markup -0.0005 gives 1.1995, while 0.0 stays 0.0.
        return (rate > 0) ? (rate + markup) : rate;
    }


    public double getRequestedPrice() {

        return requestedPrice;
    }


    public void setRequestedPrice(double requestedPrice) {

        this.requestedPrice = requestedPrice;
    }


    public String getMtTicketId() {

        return mtTicketId;
    }


    public void setMtTicketId(String mtTicketId) {

        this.mtTicketId = mtTicketId;
    }


    public String getMtGroupName() {

        return mtGroupName;
    }


    public void setMtGroupName(String mtGroupName) {

        this.mtGroupName = mtGroupName;
    }


    public String getMtLogin() {

        return mtLogin;
    }


    public void setMtLogin(String mtLogin) {

        this.mtLogin = mtLogin;
    }


    public int getMt4AgentMarkup() {

        return mt4AgentMarkup;
    }


    public void setMt4AgentMarkup(int mt4AgentMarkup) {

        this.mt4AgentMarkup = mt4AgentMarkup;
    }


    public long getLeaderDealId() {

        return leaderDealId;
    }


    public void setLeaderDealId(long leaderDealId) {

        this.leaderDealId = leaderDealId;
    }


    public long getLeaderTicketId() {

        return leaderTicketId;
    }


    public void setLeaderTicketId(long leaderTicketId) {

        this.leaderTicketId = leaderTicketId;
    }


    public long getSocialSessionId() {

        return socialSessionId;
    }


    public void setSocialSessionId(long socialSessionId) {

        this.socialSessionId = socialSessionId;
    }


    public SignalType getSignalType() {

        return signalType;
    }


    public void setSignalType(SignalType signalType) {

        this.signalType = signalType;
    }


    /**
     * These equality checks put the constant first, so a null orderType yields false instead of
     * throwing.
     */
    public boolean isTrueMarket() {

        return OrderType.TRUE_MARKET.equals(orderType);
    }


    public boolean isLimitFok() {

        return OrderType.LIMIT_FOK.equals(orderType);
    }


    public boolean isLimitFokWithAgbr() {

        return OrderType.LIMIT_FOK_WITH_AGBR.equals(orderType);
    }


    // during deserialization, we need to set state of new fields to keep compatibility
    // in case of deserialization with older client
    private Object readResolve() throws ObjectStreamException {

        // Widens the deprecated byte id into cpId only when cpId came through as 0, so a stream
        // that already holds cpId keeps it.
        if (cpId == 0) {
            cpId = currencyPairId;
        }

        // Field initializers do not run during deserialization, so a stream without this field
        // leaves null, which would make getPlDiffDelta throw on unboxing.
        if (plDiffDelta == null) {
            plDiffDelta = Double.NaN;
        }

        // Restores the FOK default for the same reason, keeping getDuration non-null.
        if (duration == null) {
            duration = Duration.FOK;
        }

        // Returns the same object after repair; transient fields remain at their defaults.
        return this;
    }


    /**
     * @return Represents the given deal's estimated P/L change for theaccount. Counter-pair is in USD.
     */
    public double getPlDiffDelta() {

        // Unboxes the field; it is NaN when no estimate is set, so callers should test with
        // Double.isNaN.
        return plDiffDelta;
    }


    /**
     * Sets the given deal's estimated P/L change for the account. Counter-pair is in USD.
     *
     * @param plDiffDelta new value
     */
    public void setPlDiffDelta(double plDiffDelta) {

        this.plDiffDelta = plDiffDelta;
    }

    /**
     * Sets the rate improvement limit used in the pricing flow.
     *
     * @param rateImprovementLimit a copy of the same value in the Quote object
     */
    public void setRateImprovementLimit(double rateImprovementLimit) {

        // Transient, so the value is lost on serialization; copyOfOrderParams does carry it over.
        this.rateImprovementLimit = rateImprovementLimit;
    }


    /**
     * @return rate improvement limit from a Quote, involved into pricing flow
     */
    public double getRateImprovementLimit() {

        return rateImprovementLimit;
    }

    /**
     * @return true if the requested price is set.
     */
    public boolean isRequestPriceSet() {
        // Strictly positive: 0.0, a negative value or NaN all mean no requested price.
        return requestedPrice > 0.0;
    }
}
