package fip.orders.common;

public interface IOrderConstants {

    @Deprecated
    String ORDER_CONCURRENT_NUMBER = "ORDER_CONCURRENT_NUMBER";

    @Deprecated
    int DEF_ORDERS_CONCURRENT_NUMBER = 30;

    /**
     * Topic names are matched by other subscribers, so renaming one breaks delivery between
     * publishers and listeners.
     */
    String CREATE_ORDER_TOPIC                = "weblogic.fip.jms.CreateOrder";
    String CHANGE_STATUS_TOPIC               = "weblogic.fip.jms.ChangeStatus";
    String TICKET_CHANGE_STATUS_TOPIC        = "weblogic.fip.jms.TicketChangeStatus";
    String ORDER_ERROR_TOPIC = "weblogic.fip.jms.OrderErrorTopic";

    /**
     * Name of subscription group for order topics. Important: it should be different from quote
     * topics subscription group. Quote message sent to the bank could be delayed, so it is possible
     * that parent order is already placed (while covering still waiting for quote)
     * and Order Statuses processor forbid sending quote to the banks.
     */
    String SUBSCRIPTION_GROUP = "order";
    
    @Deprecated
    String MM_ID_PROPERTY      = "DDID";

    @Deprecated
    String CP_ID_PROPERTY      = "CPID";

    @Deprecated
    String ACCOUNT_ID_PROPERTY = "acntId";

    @Deprecated
    String ACTION_PROPERTY     = "action";

    String IS_PENDING_PROPERTY  = "IS_PENDING";

    String IS_OFFLINE_PROPERTY  = "IS_OFFLINE";

    String IS_COVERING          = "IS_COVERING";

    String ISSUER_ID_PROPERTY   = "issuer_id";

    String ORDER_STATUS_PROPERTY = "orderStatus";

    String ORDER_TYPE_PROPERTY= "orderType";

    String NOT_ACCEPTED_STATUS           = "N";
    String EXECUTED_ORDER_STATUS         = "E";
    String SPLITTED_ORDER_STATUS         = "S";
    String REJECTED_ORDER_STATUS         = "R";
    String CANCELED_ORDER_STATUS         = "C";
    String WAITING_ORDER_STATUS          = "W";
    String ACTIVE_ORDER_STATUS           = "A";
    String PENDING_ORDER_STATUS          = "P";
    String LOCKED_ORDER_STATUS           = "L";

    String ZEROED_ORDER_STATUS           = "Z";

    @Deprecated
	int CUSTOMER_ORDER_TICKET_FRAME = 1;

    @Deprecated
	int DEALER_ORDER_TICKET_FRAME = 2;

    /**
     * Failure reasons start at 0 for no failure; 7, 12 and 14 are not assigned here, so new codes
     * should not reuse them silently.
     */
    int NO_FAILURE = 0;

    int PRICE_TOO_FAR_FROM_MARKET_PRICE = 1;
    int PRICE_TOO_CLOSE_TO_MARKET_PRICE = 2;
    int TECHNICAL_ORAND_MARKET_REASON = 3;
    int LIQUIDATION_IN_PROGRESS = 4;
    int EXCEED_NECESSARY_MARGIN = 5;
    int MARKET_IS_TRADE_OFF = 6;
    int ORDER_ALREADY_CLOSED = 8;
    int COVERING_TRADE_REASON = 9;
    int TOO_MANY_CONCURRENT_ORDERS = 10;
    int PRICE_ALREADY_CHANGED_REASON = 11;
    int CONTINGENT_PART_TOO_CLOSE_REASON = 13;
    int MARGIN_CHECK_REQUIRED = 15; // order "All or nothing", but there is not enoght margin
    int TOO_FAST_TRADING = 16;
    int TRADING_DISABLED = 17; //trading disabled for this currency pair in MT IS (or whole account)
    int PENDINGS_TICKETS_LIMIT_EXCEEDED = 18;
    
    /**
     * Covering and connector error codes use the 9000 range so they do not collide with the small
     * failure reason codes above.
     */
    int NO_ERROR_CODE = 0;
    int NO_ENABLED_MM_FOR_COVERING = 9005;
    int UNPROFITABLE_COVERING_PRICE = 9006;
    int INTERNAL_COVERING_ERROR = 9007;
    int BUSINESS_COVERING_ERROR = 9008;
    // this bank is disconnected, so we can't execute order by incomplete chain
    int FAILOVER_INCOMPLETE_CHAIN = 9101;
    // order expared by broken price
    int FAILOVER_ORDER_EXPARED = 9102;
    // duplicated order ID
    int DUPLICATE_ORDER_ID = 9201;
    // unknown account ID
    int UNKNOWN_ACCOUNT_ID = 9202;

    //to return 'zero time' delay in limit orders
    int BANK_TIMEOUT_ELAPSED = 9010; //no exception code in MT
    int MAX_ORDER_AMOUNT_VIOLATION = 9011;
    int MIN_ORDER_AMOUNT_VIOLATION = 9012;
    int FRACTIONAL_ORDER_AMOUNT_VIOLATION = 9013;
    int RESULTING_POSITION_AMOUNT_VIOLATION = 9014;
    //see comments in CvrFixMessage.java, DISCONNECT_CAUSE_NOT_CONNECTED
    int NOT_CONNECTED = 9015;
    //bank connector replys from CVR_EX_STORE via covering manager
    int NO_LIQUIDITY = 9016;
    
}
