package fip.customers.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/**
 * Role ids are fixed numbers with gaps, for example 18, 52 and 58 are unused, so the ids must not
 * be replaced by ordinal().
 */
public enum Role {
    RUN_APPLICATION(11),
    VIEW_BROKER(13),
    VIEW_ACCOUNT(14),
    FXCO_INTEGRATION(15),
    FXCO_CHANGE_COD(16),
    BOI_CHANGE_COD(17),

    BOI_CHANGE_RT_BROKER(19),
    VIEW_MAIN_OU_IN_RM(20),

    VIEW_SUB_OU_IN_RM(21),
    VIEW_APS(22),
    VIEW_QM(23),
    VIEW_DM(24),
    VIEW_RM(25),
    VIEW_TRANSFORMATION(26),
    VIEW_BPC_APC(27),
    VIEW_SELL_BUY_STRATEGY(28),
    BOI_CHANGE_CLIENT_TIER(29),
    BOI_CREATE_DEALER(30),
    BOI_CREATE_BO_OPERATOR(31),
    BOI_CHANGE_RT_PERSONAL_INFO(32),
    BOI_CHANGE_ORGANIZATION_TYPE(33),
    BOI_CREATE_IB_OPERATOR(34),
    BOI_BONUSES(35),
    BOI_USER_MANAGEMENT(40),
    BOI_PAMM_MANAGEMENT(41),
    BOI_BROKERS_CONFIG(42),
    BOI_MONEY_MANAGER_CONFIG(43),
    BOI_DAILY_OPERATIONS(44),
    BOI_TRADE_SETS(45),
    BOI_CURRENCY_PAIRS(46),
    BOI_CLIENT_TIERS(47),

    /**
     * User could view and register rejection claim for possible wrong price
     */
    RV_ECP(48),
    RV_ECP_ACCEPT_ALL_ABILITY(49),
    BOI_LITE(50),

    /**
     * This role actually only enables IB to create and modify operators
     */
    IBI_USER_MANAGEMENT(51),

    BOI_SEARCH_SHAREHOLDERS(53),

    /**
     * User with such role can't do trading for any account
     */
    TRADING_DISABLED(54),

    BOI_BT(55),
    BOI_THRESHOLDS(56),
    BOI_MARKUPS(57),

    PLACE_LF(59),

    BP_UPLOAD(60),

    BOI_DD_SPIKE(61),

    DI_ALERT(62),

    BOI_RISK_PROFILE(63),

    DI_RISK_PROFILE(64),

    /**
     * If user does not have VIEW_SOCIAL_TRADING role, Social Trading menu tab
     * will not be displayed for him.
     */
    VIEW_SOCIAL_TRADING(65),
    PLACE_IOC(66),

    /**
     * Change covering mode
     */
    BOI_CHANGE_COVERING_MODE(67),

    IBI_REBATE_REPORT(68),

    SOCIAL_TRADING_LEADER(69),

    BP_MARKUPS(70),

    BP_CONSOLIDATED_REPORTS(71),


    BP_REBATE_REPORT(72),

    BP_CALRAVIK_BROKERS(73),

    BP_CREATE_TRADER(74),

    /**
     * If user does not have BP_BOOK_DEPOSIT - button for book deposit will not be shown on Client Tab in MM
     */
    BP_BOOK_DEPOSIT(75),

    BP_MT4_DEPOSIT_WITHDRAW(76),

    BP_MT4_GROUPS(77),

    /**
     * Users with this right can set boolean (yes/no) values for ability to deactivate retail accounts
     */
    BOI_RT_DEACTIVATION(78),

    /**
     * Invoices tab
     */
    BP_VIEW_INVOICES(79),

    /**
     * Invoice additional controls to regenerate and immediately accept invoices
     */
    BP_MANAGE_INVOICES(80),

    BP_LIBRARY(81),


    BP_DOWNLOADS(82),

    BP_ACCOUNT_STATEMENT_REPORT(83),

    BOI_DEAL_COMMISSION(84),

    BP_SHOW_PROFITS_TO_DATE(85),

    BP_MT4_MAPPING(86),

    ALLOW_IB_TRADE_FOR_IB(87),

    DI_DEMO_MODE(88),

    /**
     * Allows user to configure base IB types
     */
    BOI_BASE_BROKER_TYPES(92),

    BP_EXPOSURE(93),

    BP_SWAPS(94),

    BP_HISTORICAL_SUMMARY(95),

    BP_TOOLS(96),

    BP_VOLUME(97),

    BP_IB_REPORTS(98),

    /**
     * Access to:
     * - MEt/SVC Rebate,
     * - Show Profits to Date
     * - Labels "Activate" & and "Activability"
     */
    BOI_BP_RIGHTS(99),

    BP_CREATE_BROKER(100),

    BP_CREATE_USER(101),

    /**
     * Access to the link to the BP local MT5 server(s)
     */
    BP_MT5_REPORTS(102),

    /**
     * User could receive accounts DATA from BP local MT4 servers
     */
    BP_MT4_DATA(103),

    ALLOW_MULTIPLE_SESSION(104),

    /**
     * Role for forbidding multiple session of traders
     */
    RESTRICT_MULTIPLE_SESSION(105),

    /**
     * Role for displaying a merchant dashboard tab
     */
    BP_MERCHANT_DASHBOARD(106),

    VIEW_SSI(107),

    /**
     * Required for actions with external MT4/MT5 databases, like fetching DB statuses,
     * applying a migration to a db and generating a new one.
     */
    EXTERNAL_DB_CALL(108),

    /**
     * Access to Client App Mobile Signups and Client Application Status
     */
    BP_LIVE_CLIENTS(115),

    /**
     * Client Applications tab
     */
    BP_CLIENT_APPLICATIONS(116),

    /**
     * Roles for Dealers Interface and Money Manager
     */
    DI_VIEW_MM_POSITIONS(117),
    DI_VIEW_MT_DEALS(118),
    DI_VIEW_MM_DEALS(119),


    /**
     * Referral promotions
     */
    BP_REFERRAL(120),

    /**
     * Distinguishes which type of PAMM permissions user should have: PAMM1 [default] or PAMM2
     */
    BOI_PAMM2_MANAGEMENT(121),


    /**
     * Allows access to the AbHcs-Book Application (manipulating accounts move between A and B books)
     */
    BP_AB_BOOKS(122),

    /**
     * Dealing Interface rights
     */
    DI_VIEW_RATE_FEED(123),
    DI_VIEW_CLIENT_TIERS(124),
    DI_VIEW_TRADE_ON_OFF(125),
    DI_VIEW_DASHBOARD(126),
    DI_VIEW_LIQUIDITY(127),

    BOI_ONB_MAPPING(128),

    /**
     * Allows user to view some rights table, which has copied rights from BP_MT_ACCOUNTS
     */
    BP_MT_GROUP_SETTINGS(129),

    BP_SUMMARY_EXPOSURE(130),

    BP_MARKETING_TOOLS(131),

    BP_SCALPERS_REPORT(132),

    BOI_APPLICATION_SETTINGS(133),

    BOI_WITHDRAWAL_METHODS(134),

    BP_FUNDS_IO_DEPOSIT(135),

    /**
     * Allow BPTrader with this role see all accounts of selected BP
     */
    BP_MT_ACCOUNTS(136),

    /**
     * Allow BPTrader with this role see collateral accounts of selected BP
     */
    BP_SHOW_COLLATERAL_ACCOUNTS(137),

    /**
     * Allow BP traders to manipulate other user profile data
     */
    BP_USER_PROFILE_UPDATE(138);

    private final int id;

    /**
     * Each constant registers itself while the enum is being initialised, so ids must stay unique
     * or the later constant overwrites the earlier one.
     */
    Role(int id) {
        this.id = id;

        // The map lives in a nested holder class because an enum constructor cannot touch the
        // enum's own static fields; the holder is initialised on first use, before the first put.
        IdToRoleHandler.addRole(this.id, this);
    }

    /**
     * Looks up a role by its id.
     *
     * @return
     *      Role instance or null if none found
     */
    public static @Nullable Role findById(int roleId) {
        // Returns null for unknown ids such as 18.
        return IdToRoleHandler.findById(roleId);
    }

    public int getId() {
        return id;
    }

    /**
     * ConcurrentHashMap lets findById run from any thread; a null key or value would throw, which
     * cannot happen here.
     */
    private static final class IdToRoleHandler {
        private static final Map<Integer, Role> byId = new ConcurrentHashMap<>();

        static void addRole(int id, Role role) {
            byId.put(id, role);
        }

        static Role findById(int id) {
            return byId.get(id);
        }
    }
}
