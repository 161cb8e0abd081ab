/*
 * Tests Account: per-currency balances in its currency-to-COD map and their conversion into margin
 * and deposit currency through a real converter chain, rounding in the adjusters, credit, copies
 * and clones, identity by account id, margin status from the level strategy, and a serialization
 * round trip. The helpers converter() and usdEurAccount() are shared;
 * MarginCheckByValueStrategyTest builds its accounts on usdEurAccount. Converted figures follow
 * the quotes in converter(): USD to EUR divides by the ask 1.12, EUR to USD multiplies by the bid
 * 1.10, and GBP to USD multiplies by the bid 1.25.
 */
package fip.accounts.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.CurrencyPair;
import fip.mmaker.common.cp.CurrencyPairCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPairsCache;
import fip.mmaker.common.mm.LinkedMMInfo;
import fip.mmaker.common.mm.MMakerCache;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.quotes.common.Quote;
import fip.quotes.common.currencyconverter.Converter2MarginCurrencyImpl;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.ICurrencyConverter;
import fip.quotes.common.currencyconverter.MMCurrencyConverterImpl;
import fip.quotes.common.quotecache.LastQuotesCacheImpl;
import fip.quotes.common.quotecache.LastQuotesData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

class AccountTest {

    private static final long MM_ID = 7;

    /**
     * The library's converter chain (Converter2MarginCurrencyImpl over MMCurrencyConverterImpl and
     * its caches) fed with market maker 7's quotes EUR/USD 1.10/1.12 and GBP/USD 1.25/1.27.
     */
    static ICurrencyConverter converter() {
        // Pair ids 1 and 2 are the ids the two quotes below are given for EUR/USD and GBP/USD.
        List<IMMCurrencyPair> pairs = new ArrayList<>(List.of(pair(1, "EUR", "USD"), pair(2, "GBP", "USD")));
        CurrencyPairCache cpCache = new CurrencyPairCache(List.of(new MMCurrencyPairsCache(MM_ID, pairs)));
        IClientTierCache tiers = new IClientTierCache() { // every taker in tier 0, which sees the maker's rates
            @Override
            public List<IClientTier> getClientTiersList(long marketMakerId) {
                return List.of();
            }

            @Override
            public long getClientTierId(long marketMakerId, long marketTakerId) {
                return 0;
            }
        };
        List<Quote> quotes = List.of(new Quote(1, MM_ID, 1, 1.10, 1.12, 1e6, 1, 1),
                new Quote(2, MM_ID, 2, 1.25, 1.27, 1e6, 1, 1));
        LastQuotesCacheImpl lastQuotes = new LastQuotesCacheImpl(List.of(new LastQuotesData(MM_ID, 1, quotes)),
                null, tiers, cpCache);
        // The maker cache holds no makers and no linked makers.
        MMakerCache makers = new MMakerCache(List.of(), new LinkedMMInfo[0], new LinkedMMInfo[0]);
        return new Converter2MarginCurrencyImpl(
                new MMCurrencyConverterImpl(lastQuotes, cpCache, makers, (bankId, cpId) -> null));
    }

    private static IMMCurrencyPair pair(long id, String base, String counter) {
        return new MMCurrencyPair(new CurrencyPair(id, base, counter, 0.0001, 5, null, null, "FOREX"), 1, (int) id, 0, 1e5);
    }

    /** Account 1 of market maker 7 and taker 9, deposit currency USD, margin currency EUR. */
    static Account usdEurAccount() {
        Account account = new Account(1);
        account.setDepositCurrencyID("USD");
        account.setMarginCurrencyID("EUR");
        account.setMMId(MM_ID);
        account.setMTId(9);
        return account;
    }

    /**
     * Compares with compareTo so that scale is ignored: "1000" matches 1000.00000000.
     */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " != " + actual);
    }

    @Test
    @DisplayName("account money")
    void accountMoney() {
        Account account = usdEurAccount();
        // Adjusting the same currency twice accumulates: 1000 + 120 = 1120 USD.
        account.adjustCurrencyAccount("USD", new BigDecimal("1000"));
        account.adjustCurrencyAccount("USD", new BigDecimal("120"));
        account.adjustCurrencyAccount("EUR", new BigDecimal("500"));
        account.adjustCurrencyAccount("GBP", new BigDecimal("112"));
        assertEquals(CurrencyAmount.of("USD", 1120.0), account.getCurrencyAmount("USD"));
        // A currency with no balance reads as a zero amount in that currency rather than null.
        assertEquals(CurrencyAmount.of("JPY", BigDecimal.ZERO), account.getCurrencyAmount("JPY"));

        ICurrencyConverter converter = converter();
        // USD 1120 / ask 1.12 = 1000 EUR; EUR 500; GBP 112 * bid 1.25 = 140 USD / 1.12 = 125 EUR
        assertAmount("1625", account.computeCodInMarginCurrency(converter));
        // Computing also stores the result, which the double getter then returns.
        assertEquals(1625.0, account.getCODInMarginCurrency());
        // USD 1120; EUR 500 * bid 1.10 = 550 USD; GBP 112 * 1.25 = 140 USD
        assertAmount("1810", account.computeCodInDepositCurrency(converter));
        assertEquals(1810.0, account.getCODInDepositCurrency());

        // Margin-currency value = COD 1625 + UPL -25 = 1600; RPL and commission go into deposit
        // COD, 1810 - 10 - 2 = 1798, so deposit value = 1798 - 28 = 1770.
        account.setUPLInMarginCurrency(-25);
        account.setUPLInDepositCurrency(-28);
        account.adjustRPLInDepositCurrency(-10);
        account.chargeCommissionInDepositCurrency(-2);
        assertEquals(1600.0, account.getAccountValueInMarginCurrency());
        assertEquals(1770.0, account.getAccountValueInDepositCurrency());

        Account copy = new Account(account);
        // The copy's deposit COD of 1798 shows that RPL and commission were booked into COD.
        assertEquals(1798.0, copy.getCODInDepositCurrency());
        assertEquals(account.getCurrency2CodMap(), copy.getCurrency2CodMap());
        Account clone = account.clone();
        assertNotSame(account, clone);
        assertEquals(1600.0, clone.getAccountValueInMarginCurrency());
    }

    @Test
    void adjustersRoundTheSumForTheirCurrency() {
        Account account = usdEurAccount();
        // RPL and commission both add to deposit COD, and the sum is rounded, so 0.1 + 0.2 is
        // stored as 0.3.
        account.adjustRPLInDepositCurrency(0.1);
        account.chargeCommissionInDepositCurrency(0.2);
        assertEquals(0.3, account.getCODInDepositCurrency()); // not 0.30000000000000004
        account.adjustCODInDepositCurrency(-0.7);
        assertEquals(-0.4, account.getCODInDepositCurrency());
        account.adjustMargin(0.1);
        account.adjustMargin(0.2);
        assertEquals(0.3, account.getMargin());
        account.adjustOpenPositionsAmountInMarginCurrency(0.1);
        account.adjustOpenPositionsAmountInMarginCurrency(0.2);
        assertEquals(0.3, account.getOpenPositionsAmountInMarginCurrency());
        account.setPLDiffInMarginCurrency(0.1 + 0.2);
        assertEquals(0.3, account.getPLDiffInMarginCurrency());
        // Setters round as well: 1.000000004 is stored as 1.0.
        account.setUPLInMarginCurrency(1.000000004);
        assertEquals(1.0, account.getUPLInMarginCurrency());
    }

    @Test
    void codWithoutCurrencyBalancesConvertsTheDepositCodAndTheCredit() {
        Account account = usdEurAccount();
        // With no currency balances, margin COD comes from the deposit COD: 1120 USD / ask 1.12 =
        // 1000 EUR; the credit gives 112 / 1.12 = 100 EUR.
        account.setCODInDepositCurrency(1120);
        account.setCreditInDepositCurrency(new BigDecimal("112"));
        ICurrencyConverter converter = converter();

        assertAmount("1000", account.computeCodInMarginCurrency(converter));
        assertEquals(1000.0, account.getCODInMarginCurrency());
        assertAmount("100", account.getCreditInMarginCurrency());
        assertEquals(1100.0, account.getAccountValueInMarginCurrency()); // credit counts in margin currency
        assertEquals(1120.0, account.getAccountValueInDepositCurrency()); // but not in deposit currency

        BigDecimal deposit = account.computeCodInDepositCurrency(converter);
        // The deposit-currency result comes back with scale 8, and BigDecimal equals checks scale
        // as well as value.
        assertEquals(new BigDecimal("1120.00000000"), deposit);

        // A null credit reads back as the BigDecimal.ZERO constant itself.
        account.setCreditInDepositCurrency(null);
        assertSame(BigDecimal.ZERO, account.getCreditInDepositCurrency());
    }

    @Test
    void fundSubAccountHasNoMarginCodAndMustNotBeChecked() {
        Account fund = usdEurAccount();
        // With taker id 0, the margin COD computation throws IllegalStateException while the check
        // type is left as it is.
        fund.setMTId(0);
        fund.setCODInDepositCurrency(1120);
        assertThrows(IllegalStateException.class, () -> fund.computeCodInMarginCurrency(converter()));

        fund.setAccountCheckType(AccountCheckType.NONE);
        // Under check type NONE it returns the ZERO constant and stores 0 instead of converting.
        assertSame(BigDecimal.ZERO, fund.computeCodInMarginCurrency(converter()));
        assertEquals(0.0, fund.getCODInMarginCurrency());
    }

    @Test
    void balanceWithoutConversionPathFailsAsIllegalState() {
        Account account = usdEurAccount();
        // The only balance is JPY, and no pair converts JPY, so both computations fail with
        // IllegalStateException wrapping the CurrencyConversionException.
        account.setCurrency2CodMap(new HashMap<>());
        account.adjustCurrencyAccount("JPY", BigDecimal.TEN);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> account.computeCodInMarginCurrency(converter()));
        assertInstanceOf(CurrencyConversionException.class, e.getCause());
        assertThrows(IllegalStateException.class, () -> account.computeCodInDepositCurrency(converter()));
        // A null map and a null currency are both refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> account.setCurrency2CodMap(null));
        assertThrows(NullPointerException.class, () -> account.adjustCurrencyAccount(null, BigDecimal.ONE));
    }

    @Test
    void copiesKeepTheirOwnBalancesAndIdentityIsTheAccountId() {
        Account account = usdEurAccount();
        account.setCurrency2CodMap(new HashMap<>());
        account.adjustCurrencyAccount("USD", BigDecimal.TEN);
        account.setMarginCheckStrategy(MarginCheckByLevelStrategyDumb.create());

        Account copy = new Account(2);
        // replace copies the account id and a separate balance map, but shares the strategy
        // instance, as the next asserts show.
        copy.replace(account);
        copy.adjustCurrencyAccount("USD", BigDecimal.ONE);
        assertAmount("10", account.getCurrencyAmount("USD").getAmountBigDecimal());
        assertAmount("11", copy.getCurrencyAmount("USD").getAmountBigDecimal());
        assertEquals(1, copy.getAccountId());
        assertSame(account.getMarginCheckStrategy(), copy.getMarginCheckStrategy());

        account.getCurrency2CodMap().clear(); // the getter hands out a copy
        assertEquals(1, account.getCurrency2CodMap().size());

        // A clone has its own COD, so changing it leaves the source at 0.
        Account clone = account.clone();
        clone.setCODInDepositCurrency(5);
        assertEquals(0.0, account.getCODInDepositCurrency());

        // Equality, hashCode and ordering follow the account id alone, so the clone with a changed
        // COD is still equal and account 1 sorts before account 3.
        assertEquals(account, clone);
        assertEquals(account.hashCode(), copy.hashCode());
        assertNotEquals(account, new Account(3));
        assertTrue(account.compareTo(new Account(3)) < 0);
    }

    @Test
    void currencyAmountDropsNonFiniteAmountsAndComparesByValue() {
        // NaN and infinite amounts become 0.
        assertEquals(0.0, CurrencyAmount.of("USD", Double.NaN).getAmount());
        assertEquals(0.0, CurrencyAmount.of("USD", Double.POSITIVE_INFINITY).getAmount());

        CurrencyAmount one = CurrencyAmount.of("USD", new BigDecimal("1.0"));
        CurrencyAmount oneAgain = CurrencyAmount.of("USD", new BigDecimal("1.00"));
        // Amounts equal in value but not in scale are equal and hash alike; a different currency
        // makes them unequal.
        assertEquals(one, oneAgain);
        assertEquals(one.hashCode(), oneAgain.hashCode());
        assertNotEquals(one, CurrencyAmount.of("EUR", BigDecimal.ONE));

        // add returns a new amount, and the original keeps its 1.0.
        CurrencyAmount sum = one.add(new BigDecimal("0.5"));
        assertEquals(CurrencyAmount.of("USD", 1.5), sum);
        assertEquals(1.5, sum.getAmount());
        assertAmount("1.0", one.getAmountBigDecimal());
        assertThrows(NullPointerException.class, () -> CurrencyAmount.of(null, BigDecimal.ONE));
    }

    /** Account at margin 1000 (1100 in deposit currency) with levels 1.5 / 1.0 / 0.5 and the dumb strategy. */
    private static Account leveledAccount(double valueInMarginCurrency) {
        Account account = usdEurAccount();
        account.setMargin(1000);
        account.setMarginInDepositCurrency(1100);
        account.setTradingLevel(1.5);
        account.setMarginCallLevel(1.0);
        account.setLiquidationCallLevel(0.5);
        account.setPlAutoconvert(true);
        account.setMarginCheckStrategy(MarginCheckByLevelStrategyDumb.create());
        account.setCODInMarginCurrency(valueInMarginCurrency);
        // Deposit value is kept at 1.1 times the margin value, so deposit-currency figures are the
        // margin-currency ones scaled by 1.1.
        account.setCODInDepositCurrency(valueInMarginCurrency * 1.1);
        return account;
    }

    @Test
    @DisplayName("margin check by levels")
    void marginCheckByLevels() {
        // The value-to-margin ratio picks the status: 2000 / 1000 = 2 is above 1.5, 1.2 lies
        // between 1.0 and 1.5, 0.8 between 0.5 and 1.0, and 0.4 is below 0.5.
        assertEquals(AccountStatus.TRADING.getCode(), leveledAccount(2000).computeMarginStatus());
        assertEquals(AccountStatus.HOLDING.getCode(), leveledAccount(1200).computeMarginStatus());
        assertEquals(AccountStatus.MARGIN_CALL.getCode(), leveledAccount(800).computeMarginStatus());
        assertEquals(AccountStatus.LIQUIDATION.getCode(), leveledAccount(400).computeMarginStatus());

        Account account = leveledAccount(1200);
        assertTrue(account.isMarginCheckRequired());
        // Each excess is value minus margin times level: 1200 - 1500 = -300, 1200 - 1000 = 200,
        // 1200 - 500 = 700; in deposit currency 1320 - 1650 = -330, and so on.
        assertEquals(-300.0, account.getTradingMarginExcessDeficitInMarginCurrency());
        assertEquals(200.0, account.getMaintenanceMarginExcessDeficitInMarginCurrency());
        assertEquals(700.0, account.getLiquidationMarginExcessDeficitInMarginCurrency());
        assertEquals(-330.0, account.getTradingMarginExcessDeficitInDepositCurrency());
        assertEquals(220.0, account.getMaintenanceMarginExcessDeficitInDepositCurrency());
        assertEquals(770.0, account.getLiquidationMarginExcessDeficitInDepositCurrency());

        // Zero margin and zero value give TRADING.
        Account empty = usdEurAccount();
        empty.setMarginCheckStrategy(MarginCheckByLevelStrategyDumb.create());
        assertEquals(AccountStatus.TRADING.getCode(), empty.computeMarginStatus());
    }

    @Test
    void levelsAreStrictAndAnEmptyMarginWithLossLiquidates() {
        // A ratio exactly on a level falls into the worse band: 1.5 gives HOLDING, 1.0 gives
        // MARGIN_CALL and 0.5 gives LIQUIDATION.
        assertEquals(AccountStatus.HOLDING.getCode(), leveledAccount(1500).computeMarginStatus());
        assertEquals(AccountStatus.MARGIN_CALL.getCode(), leveledAccount(1000).computeMarginStatus());
        assertEquals(AccountStatus.LIQUIDATION.getCode(), leveledAccount(500).computeMarginStatus());

        // With zero margin, a negative value liquidates.
        Account noMargin = leveledAccount(-10);
        noMargin.setMargin(0);
        assertEquals(AccountStatus.LIQUIDATION.getCode(), noMargin.computeMarginStatus());
    }

    @Test
    void freeMarginUsesTheLevelOfTheCurrentStatus() {
        // create() returns one shared instance, as the assertSame checks below rely on.
        AbstractMarginCheckByLevelStrategy strategy = MarginCheckByLevelStrategyDumb.create();
        assertEquals(500.0, strategy.getFreeMarginMeasure(leveledAccount(2000)), 1e-9); // 2000 - 1000 * 1.5
        assertEquals(200.0, strategy.getFreeMarginMeasure(leveledAccount(1200)), 1e-9); // 1200 - 1000 * 1.0
        assertEquals(300.0, strategy.getFreeMarginMeasure(leveledAccount(800)), 1e-9);  // 800 - 1000 * 0.5
        assertEquals(400.0, strategy.getFreeMarginMeasure(leveledAccount(400)), 1e-9);  // nothing reserved
        // For an amount of 100 it expects 150, which is 100 times the trading level 1.5.
        assertEquals(150.0, strategy.getMarginMeasure(leveledAccount(2000), 100), 1e-9);
    }

    @Test
    void onlyBaseCheckedAutoconvertedAccountsAreChecked() {
        Account account = leveledAccount(400);
        // With the account at liquidation value, the strategy refuses trading in HOLDING but
        // allows it in TRADING.
        assertFalse(account.getMarginCheckStrategy().canTradeInStatus(account, AccountStatus.HOLDING));
        assertTrue(account.getMarginCheckStrategy().canTradeInStatus(account, AccountStatus.TRADING));

        // Without PL autoconvert, no margin check is required.
        account.setPlAutoconvert(false);
        assertFalse(account.isMarginCheckRequired());

        account.setPlAutoconvert(true);
        // Setting NONE keeps the same dumb singleton, yet the account reports NONE, computes
        // TRADING and allows trading even in LIQUIDATION.
        account.setAccountCheckType(AccountCheckType.NONE);
        assertSame(MarginCheckByLevelStrategyDumb.create(), account.getMarginCheckStrategy());
        assertEquals(AccountCheckType.NONE, account.getAccountCheckType());
        assertFalse(account.isMarginCheckRequired());
        assertEquals(AccountStatus.TRADING.getCode(), account.computeMarginStatus());
        assertTrue(account.getMarginCheckStrategy().canTradeInStatus(account, AccountStatus.LIQUIDATION));

        // A null strategy is refused.
        assertThrows(NullPointerException.class, () -> account.setMarginCheckStrategy(null));
    }

    @Test
    void aDeserializedAccountWithoutStrategyGetsTheDumbOne() throws Exception {
        Account account = usdEurAccount();
        account.setCODInMarginCurrency(100);
        // After a serialization round trip the strategy is the dumb singleton, while balances such
        // as COD in margin currency survive.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(account);
        }
        Account read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (Account) in.readObject();
        }
        assertSame(MarginCheckByLevelStrategyDumb.create(), read.getMarginCheckStrategy());
        assertEquals(100.0, read.getCODInMarginCurrency());
        // default levels: trading 1 x margin 0, so a positive value trades
        assertEquals(AccountStatus.TRADING.getCode(), read.computeMarginStatus());
        // toString shows the status stored by the preceding computeMarginStatus call.
        assertTrue(read.toString().contains("computedAccStat=0"));
    }
}
