/*
 * Example: a short tour of the library, runnable with `java ... Example`. It gives one market maker
 * EUR/USD and GBP/USD quotes, converts an amount with the library's converter, then values an
 * account (deposit currency USD, margin currency EUR) holding USD and GBP balances, and prints its
 * margin status and its excess/deficit figures against a margin call at 1000 EUR and liquidation
 * at 500 EUR.
 */
import fip.accounts.common.AccountCheckType;
import fip.accounts.common.Account;
import fip.accounts.common.MarginCheckByValueStrategy;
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
import fip.quotes.common.currencyconverter.MMCurrencyConverterImpl;
import fip.quotes.common.quotecache.LastQuotesCacheImpl;
import fip.quotes.common.quotecache.LastQuotesData;

import java.math.BigDecimal;
import java.util.*;

public class Example {

    public static void main(String[] args) throws Exception {
        long mmId = 7, mtId = 9, now = System.currentTimeMillis();
        // 1. The market maker's currency pairs and last quotes (bid / ask).
        List<IMMCurrencyPair> pairs = new ArrayList<>(List.of(pair(1, "EUR", "USD"), pair(2, "GBP", "USD")));
        CurrencyPairCache pairCache = new CurrencyPairCache(List.of(new MMCurrencyPairsCache(mmId, pairs)));
        List<Quote> quotes = List.of(new Quote(1, mmId, 1, 1.10, 1.12, 1e6, now, 1),
                new Quote(2, mmId, 2, 1.25, 1.27, 1e6, now, 1));
        IClientTierCache tiers = new IClientTierCache() { // no client tiers: takers see the maker's rates
            public List<IClientTier> getClientTiersList(long marketMakerId) { return List.of(); }
            public long getClientTierId(long marketMakerId, long marketTakerId) { return 0; }
        };
        LastQuotesCacheImpl lastQuotes = new LastQuotesCacheImpl(
                List.of(new LastQuotesData(mmId, 1, quotes)), null, tiers, pairCache);

        // 2. The converter: buying EUR with 1120 USD at ask 1.12 gives 1000 EUR.
        MMCurrencyConverterImpl converter = new MMCurrencyConverterImpl(lastQuotes, pairCache,
                new MMakerCache(List.of(), new LinkedMMInfo[0], new LinkedMMInfo[0]), (bankId, cpId) -> null);
        System.out.println("1120 USD = " + converter.convertMTCurrency(mmId, mtId, "USD", "EUR",
                new BigDecimal("1120")).toPlainString() + " EUR");

        // 3. An account with USD and GBP balances, a loss of 200 EUR (224 USD) and a value check.
        Account account = new Account(1);
        account.setMMId(mmId);                 // quotes of this maker,
        account.setMTId(mtId);                 // as this taker sees them
        account.setDepositCurrencyID("USD");
        account.setMarginCurrencyID("EUR");
        account.setCurrency2CodMap(new HashMap<>());
        account.adjustCurrencyAccount("USD", new BigDecimal("1120"));
        account.adjustCurrencyAccount("GBP", new BigDecimal("112"));
        Converter2MarginCurrencyImpl toMargin = new Converter2MarginCurrencyImpl(converter);
        System.out.println("COD " + account.computeCodInMarginCurrency(toMargin) + " EUR = "
                + account.computeCodInDepositCurrency(toMargin) + " USD");
        account.setUPLInMarginCurrency(-200);
        account.setUPLInDepositCurrency(-224);
        account.setMarginCheckStrategy(new MarginCheckByValueStrategy(1000, 500, AccountCheckType.BASE));

        System.out.println("value " + account.getAccountValueInMarginCurrency() + " EUR, status "
                + account.getMarginCheckStrategy().computeStatus(account));
        System.out.println("excess/deficit to margin call: " + account.getMaintenanceMarginExcessDeficitInMarginCurrency()
                + " EUR, " + account.getMaintenanceMarginExcessDeficitInDepositCurrency() + " USD");
        System.out.println("excess/deficit to liquidation: " + account.getLiquidationMarginExcessDeficitInMarginCurrency()
                + " EUR, " + account.getLiquidationMarginExcessDeficitInDepositCurrency() + " USD");
    }

    private static IMMCurrencyPair pair(long id, String base, String counter) {
        return new MMCurrencyPair(new CurrencyPair(id, base, counter, 0.0001, 5, null, null, "FOREX"), 1, (int) id, 0, 1e5);
    }
}
