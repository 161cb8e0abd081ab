/*
 * Liquidation constants shared by implementers: a log name, a JMS topic name, message property
 * keys, a system issuer id of 0 and int failure codes.
 */
package fip.liquidation.common;

public interface ILiquidationConstants {
    public final static String LOG_NAME = "LiquidationMgmt";

    public final static String LIQUIDATION_TOPIC = "weblogic.fip.jms.AccountLiquidateTopic";

    public final static long SYSTEM_ISSUER_ID = 0L;

    @Deprecated
    public final static String ACCOUNT_ID_PROPERTY = "acntId";

    public final static String MM_ID_PROPERTY = "MMID";

    public final static String MT_ID_PROPERTY = "MTID";

    /**
     * Failure codes run 0 to 6 with no gaps or repeats, so a new code needs an unused value.
     */
    public final static int NO_FAILURE = 0;
    public final static int ACCOUNT_ALREADY_UNDER_LIQUIDATION = 1;
    public final static int NO_OPEN_POSITIONS_REASON = 2;
    public final static int TECHNICAL_REASON = 3;
    public final static int MM_IS_NOT_TRADING_FOR_ONE_OF_CP = 4;
    public final static int MARKET_CHANGED = 5;
    public final static int NO_OPEN_SIMPLE_TICKETS_REASON = 6;
}
