/*
 * Holds the shared constants for the reporting code: integer report ids grouped by family, date
 * and time patterns for report values, string codes for report types, methods, positions and user
 * types, keys for HTML styles, logos, headers and footers, the output encoding and a fixed
 * statement footer. Because they sit in an interface, the fields are implicitly public static
 * final, and any class implementing it can use them without qualification. The date patterns are
 * built from one another, so changing SHORT_DATE_FORMAT changes every combined pattern.
 */
package fip.reports.common;

/**
 * Report ids are numbered per report family, so the same int repeats across families:
 * PENDING_ORDERS_HISTORY_REPORT, COVERING_TRADING_HISTORY_REPORT and IBROKER_TRADING_HISTORY_REPORT
 * are all 1. An id only means something together with its report type string.
 */
public interface ReportConstants {
    /**
     * This first group runs 0 to 9 with no gap or duplicate, though
     * CONSOLIDATED_ACCOUNT_STATEMENT_REPORT (3) is declared after the ids 4 and 5; the next free
     * value here is 10.
     */
    public static final int TRADING_HISTORY_REPORT               = 0;
    public static final int PENDING_ORDERS_HISTORY_REPORT        = 1;
    public static final int ACCOUNT_HISTORY_REPORT               = 2;
    public static final int ACCOUNT_STATEMENT_REPORT             = 4;
    public static final int PAM_ACCOUNT_SUMMARY_LIST_REPORT      = 5;
    public static final int CONSOLIDATED_ACCOUNT_STATEMENT_REPORT = 3;
    public static final int EXTERNAL_ORDER_HISTORY_REPORT = 6 ;
    public static final int SIMPLY_ACCOUNT_STATEMENT_REPORT = 7;
    public static final int TICKET_HISTORY_REPORT    = 8;
    public static final int CUSTOMER_ACCOUNT_SUMMARY_LIST = 9;

  /**
   * Covering ids are 1, 5 and 2, leaving 0, 3 and 4 unused in this group.
   */
  public static final int COVERING_TRADING_HISTORY_REPORT      = 1;

  public static final int COVERING_ACCOUNT_HISTORY_REPORT  = 5;
  public static final int COVERING_ACCOUNT_STATEMENT_REPORT    = 2;
  /**
   * Declared out of numeric order: 12 and 11 come before 6 to 10, so check the values and not the
   * layout before adding an id.
   */
  public static final int IBROKER_ACCOUNT_HISTORY_REPORT       = 0;
  public static final int IBROKER_TRADING_HISTORY_REPORT       = 1;
  public static final int IBROKER_PENDING_ORDERS_HISTORY_REPORT  = 2;
  public static final int IBROKER_SESSION_HISTORY_REPORT       = 3;
  public static final int IBROKER_ACCOUNT_STATEMENT_REPORT     = 4;
  public static final int IBROKER_BROKER_ACCOUNT_STATEMENT_REPORT     = 12;
  public static final int IBROKER_COMBINED_CUSTOMER_STATEMENTS = 11;
  public static final int IBROKER_CUSTOMER_LIST              = 6;
  public static final int IBROKER_ONLINE_USERS                 = 7;
  public static final int IBROKER_TOTAL_TRADES                 = 8;
  public static final int IBROKER_TOTAL_COMMISSIONS            = 9;
  public static final int IBROKER_CUSTOMER_ACCOUNT_SUMMARY_LIST = 10;

  /**
   * Fills the gap at 5; it is distinct from the other ibroker ids, which are 0 to 4 and 6 to 12.
   */
  public static final int IBROKER_RETAIL_TRADER_INFO_REPORT = 5;


  /**
   * USER_SESSION_HISTORY_REPORT is the only user id, at 0; the account viewer ids that follow run
   * 0 to 6 in order.
   */
  public static final int USER_SESSION_HISTORY_REPORT          = 0;
  public static final int ACCOUNT_VIEWER_ACCOUNT_HISTORY_REPORT = 0;
  public static final int ACCOUNT_VIEWER_TRADING_HISTORY_REPORT = 1;
  public static final int ACCOUNT_VIEWER_PENDING_ORDERS_HISTORY_REPORT = 2;
  public static final int ACCOUNT_VIEWER_ACCOUNT_STATEMENT_REPORT = 3;
  public static final int ACCOUNT_VIEWER_CUSTOMER_ACCOUNT_SUMMARY_LIST = 4;
  public static final int ACCOUNT_VIEWER_SIMPLY_ACCOUNT_STATEMENT_REPORT = 5;
  public static final int ACCOUNT_VIEWER_TICKET_HISTORY_REPORT = 6;
  /**
   * System ids run 0 to 7, and the risk monitor and demo registration ids after them continue at
   * 8, 9 and 10, so the values are unbroken from 0 to 10.
   */
  public static final int SYSTEM_PL2_REPORT                    = 0;
  public static final int SYSTEM_ORP_COVERING_INFO             = 1;
  public static final int SYSTEM_ACCOUNT_SUMMARY               = 2;
  public static final int SYSTEM_ACCOUNT_HISTORY_REPORT        = 3;
  public static final int SYSTEM_TRADING_HISTORY_REPORT       = 4;
  public static final int SYSTEM_CUSTOMER_ACCOUNT_SUMMARY_LIST = 5;
  public static final int SYSTEM_FOREIGN_CURRENCY_EXPOSURE = 6;
  public static final int SYSTEM_PL2_SUMMARY_REPORT = 7;

  public static final int RISK_MONITOR_REPORT_END_FOREX_DAY = 8;
  public static final int RISK_MONITOR_REPORT_LATELY = 9;
  
  public static final int DEMO_REISTRATION_REPORT = 10;

  /**
   * In Java date pattern letters, MM and dd are zero-padded month and day, yyyy is the year, H is
   * the hour of day from 0 to 23 without padding, and SSS is milliseconds.
   */
  public static final String SHORT_DATE_FORMAT                 = "MM/dd/yyyy"  ;
  public static final String SHORT_TIME_FORMAT                 = "H:mm"        ;
  public static final String LONG_TIME_FORMAT                  = "H:mm:ss"     ;
  public static final String FULL_TIME_FORMAT                  = "H:mm:ss.SSS" ;
  /**
   * Built by concatenation, so this resolves to "MM/dd/yyyy, H:mm" and the next one to
   * "MM/dd/yyyy, H:mm:ss".
   */
  public static final String SHORT_DATE_TIME_FORMAT            = SHORT_DATE_FORMAT + ", "  + SHORT_TIME_FORMAT;
  public static final String COMBINED_DATE_TIME_FORMAT         = SHORT_DATE_FORMAT + ", "  + LONG_TIME_FORMAT;

  /**
   * REPORT_DATE_TIME_FORMAT is the same string as COMBINED_DATE_TIME_FORMAT; the full variant adds
   * milliseconds, giving "MM/dd/yyyy, H:mm:ss.SSS", and value dates carry no time part.
   */
  public static final String REPORT_DATE_TIME_FORMAT           = COMBINED_DATE_TIME_FORMAT;
  public static final String REPORT_FULL_DATE_TIME_FORMAT = SHORT_DATE_FORMAT + ", " + FULL_TIME_FORMAT;
  public static final String REPORT_VALUE_DATE_FORMAT          = SHORT_DATE_FORMAT;

  /**
   * The value of ACCOUNT_VIEWER_REPORT_TYPE has no underscore, unlike its constant name, so
   * compare against the constant rather than a typed string.
   */
  public static final String CONSOLIDATED_ACCOUNT_REPORT_TYPE  = "CONSOLIDATED_ACCOUNT";
  public static final String ACCOUNT_REPORT_TYPE               = "ACCOUNT";
  public static final String COVERING_REPORT_TYPE              = "COVERING";
  public static final String USER_REPORT_TYPE                  = "USER";
  public static final String IBROKERS_REPORT_TYPE              = "IBROKERS";
  public static final String ACCOUNT_VIEWER_REPORT_TYPE              = "ACCOUNTVIEWER";
  public static final String SYSTEM_REPORT_TYPE                = "SYSTEM";

  public static final String PERIOD_REPORT_METHOD              = "PERIOD";
  public static final String DATE_REPORT_METHOD                = "DATE";
  public static final String CURRENT_DAY_REPORT_METHOD         = "CURRENT_DAY";


  public static final String CONTINGENT_POSITION               = "CONTINGENT";
  public static final String BUY_POSITION                      = "BUY";
  public static final String SELL_POSITION                     = "SELL";

  /**
   * Two-letter user type codes; all ten values are distinct.
   */
  public static final String MARKET_TAKER_USER_TYPE                   = "MT";
  public static final String DEALER_USER_TYPE                  = "DL";
  public static final String IBROKER_USER_TYPE                 = "IB";
  public static final String BACKOFFICE_USER_TYPE                 = "BO";
  public static final String REPORT_VIEWER_USER_TYPE               = "RV";
  public static final String SWORDFISH_USER_TYPE  = "SW";
  public static final String ISWORDFISH_USER_TYPE  = "IS";
  public static final String WEBTRADER_USER_TYPE               = "WT";
  public static final String EXCHANGE_USER_TYPE                = "EX";
  public static final String BROKER_PORTAL_USER_TYPE           = "BP";

  /**
   * Each of these keys has a value equal to its constant's name; the RV_BT_ entries parallel the
   * RV_ logo, header and footer keys.
   */
  public static final String HTML_XSLT_REPORT_STYLE            = "HTML_XSLT_REPORT_STYLE";
  public static final String RV_HTML_XSLT_REPORT_STYLE            = "RV_HTML_XSLT_REPORT_STYLE";
  public static final String RV_REPORT_LOGO                    = "RV_REPORT_LOGO";
  public static final String RV_BT_REPORT_LOGO                    = "RV_BT_REPORT_LOGO";
  public static final String RV_REPORT_HEADER                  = "RV_REPORT_HEADER";
  public static final String RV_BT_REPORT_HEADER                  = "RV_BT_REPORT_HEADER";
  public static final String RV_REPORT_FOOTER                  = "RV_REPORT_FOOTER";
  public static final String RV_BT_REPORT_FOOTER                  = "RV_BT_REPORT_FOOTER";

  /**
   * Java also accepts "UTF8" as a charset name and resolves it to UTF-8.
   */
  public static final String REPORTS_CHARACTER_ENCODING        = "UTF8";

    /**
     * As a compile-time String constant, this text is inlined into the classes that use it, so
     * changing it means recompiling them.
     */
    public static final String ACCOUNT_STATEMENT_FOOTER_TEXT     =
            "This statement is deemed to be correct if no discrepancies are reported to our Company " +
                    "within FIVE working days.";



}
