/*
 * Shared message keys, deal action codes, array slot indices and messaging topic and property
 * names used by the deal code.
 */
package fip.fxdeals.common;

public interface IDealConstants {

    String DEAL_ACTION = "dtype";
    String DD_ID = "DD_ID";
    String CP_ID = "CP_ID";
    String DEAL_ID = "DEAL_ID";

    /**
     * Action codes are stored as short values; new-deal and accumulate actions must keep distinct
     * codes.
     */
    short NEW_DEAL_ACTION = 0x1e;
    short ACCUMULATE_DEAL_ACTION = 0x28;

    /**
     * Positions of the ID, timestamp, pair and direction values within an ordered record.
     */
    int ID_ORDER = 0;
    int TIMESTAMP_ORDER = 1;
    int CURRENCY_PAIR_ORDER = 2;
    int DIRECTION_ORDER = 3;


    /**
     * The init array has four slots, indexed 0 to 3 by the constants below; the size must stay in
     * step with them.
     */
    int FX_TRADER_INIT_DATA_ARRAY_SIZE = 4;
    int FX_DEAL_SETTINGS_NUMBER_IN_INIT_ARRAY = 0;
    int OPEN_POSITIONS_NUMBER_IN_INIT_ARRAY = 1;
    int DEALS_DONE_TODAY_NUMBER_IN_INIT_ARRAY = 2;
    int OVERNIGHT_POSITIONS_NUMBER_IN_INIT_ARRAY = 3;

    /**
     * Topic name strings for deal, rate-change and alert messages.
     */
    String MAKE_DEAL_TOPIC = "weblogic.fip.jms.MakeDealTopic";
    String MAKE_RDEAL_TOPIC = "weblogic.fip.jms.MakeRDealTopic";
    String CHANGE_RDEAL_RATES_TOPIC = "weblogic.fip.jms.ChangeRDealRatesTopic";
    String SERVER_MAKE_DEAL_TOPIC = "weblogic.fip.jms.ServerMakeDealTopic";
    String MAKE_DD_DEAL_TOPIC = "weblogic.fip.jms.MakeDdDealTopic";

    String DEALS_ALERT_TOPIC = "weblogic.fip.jms.DealsAlertTopic";

    /**
     * The first name is read as a system property, the second is the key used on outgoing
     * messages.
     */
    String WEBLOGIC_NAME_SYSTEM_PROPERTY = "weblogic.Name";
    String WEBLOGIC_NAME_JMS_PROPERTY = "weblogicName";

    public static final String MT_SETTINGS_KEY = "MT_SETTINGS";
}
