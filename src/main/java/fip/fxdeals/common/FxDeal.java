/*
 * Defines the base of an FX deal: ids, currency pair, signed amount, rate, margin, unrealised
 * profit and loss, dates and account, with subclasses supplying accumulation, margin and UPL
 * computation. A positive amount means a buy and a negative one a sell, and direction checks, the
 * closing price and the signed margin all derive from that sign. UPL is held in the pair's second
 * currency and, after updateUPLInMarginCurrency, also in the account's margin currency; both
 * values are rounded every time they are set. Dates are stored as epoch milliseconds, with a
 * sentinel value standing for null.
 */
package fip.fxdeals.common;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IConverter2MarginCurrency;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Date;
import java.util.StringJoiner;

import javax.annotation.Nullable;

public abstract class FxDeal implements Cloneable, Serializable {

    private static final long serialVersionUID = 2930602712278299201L;

    /**
     * Marks a missing date; toDate also treats 0 as missing, so a date exactly at the epoch start
     * reads back as null.
     */
    private static final long NULL_DATE = -123456789;

    protected long rdealID;

    protected long dealID;

    protected long currencyPairId;

    protected double amount;

    protected double upl;
    protected double uplInMarginCurrency;

    protected double rate ;

    protected double margin;

    protected double marginInDepositCurrency;

    /**
     * Starting at NULL_DATE means a deal built with the no-argument constructor reports no dates.
     */
    protected long valueDate = NULL_DATE;
    protected long execDate = NULL_DATE;

    protected long accountID;

    protected long dealingDeskID ;

    /**
     * Refreshed by setSecond2MarginCurrencyPairId each time UPL is converted to the margin
     * currency.
     */
    @Deprecated
    protected long second2MarginCurrencyPairId;  // 0 - means undetermined

    // constructors
    public FxDeal() {
    }

    /**
     * Goes through the setters, so a null Date is stored as NULL_DATE.
     */
    public FxDeal(long dealID,
                  long rdealId,
                  long dealingDeskId,
                  long currencyPairID,
                  double amount,
                  double rate,
                  @Nullable Date valueDate,
                  long accountID,
                  @Nullable Date execDate) {

        this.dealID = dealID;
        this.rdealID = rdealId;
        setDealingDeskId(dealingDeskId);
        setCurrencyPairID(currencyPairID);
        setAmount(amount);
        setRate(rate);
        setValueDate(valueDate);
        setAccountID(accountID);
        setExecDate(execDate);
    }

    public FxDeal(long dealID,
                  long rdealId,
                  long dealingDeskId,
                  long currencyPairID,
                  double amount,
                  double rate,
                  @Nullable Date valueDate,
                  long accountID,
                  double margin,
                  double UPL,
                  @Nullable Date execDate) {

        // Reuses the main constructor, then sets margin and UPL; the UPL is rounded on the way in.
        this(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, execDate);
        setMargin(margin);
        setUPL(UPL);
    }

    /**
     * Copies field by field through the setters, so both UPL values pass through the rounding
     * again.
     */
    public FxDeal(FxDeal fxDeal)
    {
        this.dealID = fxDeal.dealID;
        this.rdealID = fxDeal.rdealID;
        this.setDealingDeskId(fxDeal.getMarketMakerId());
        this.setCurrencyPairID(fxDeal.getCurrencyPairId());
        this.setAmount(fxDeal.getAmount());
        this.setAccountID(fxDeal.getAccountID());
        this.setExecDate(fxDeal.getExecDate());
        this.setUPL(fxDeal.getUPL());
        this.setUPLInMarginCurrency(fxDeal.getUPLInMarginCurrency());
        this.second2MarginCurrencyPairId = fxDeal.getSecond2MarginCurrencyPairId();
        this.setRate(fxDeal.rate);
        this.setMargin(fxDeal.getMargin());
        this.setValueDate(fxDeal.getValueDate());
    }

    /**
     * Id of the pair converting the second currency to the margin currency
     * @return 0- means undetermined, -1 - the second currency is the margin currency
     */
    @Deprecated
    public long getSecond2MarginCurrencyPairId() {
        return second2MarginCurrencyPairId;
    }

    /**
     * Merges another deal into this one; subclasses signal deals that cannot be merged with
     * NotAccumulableException.
     */
    public abstract CurrencyAmount accumulate(FxDeal newDeal,
                                              int leverage,
                                              ICurrencyPairsCache currencyPairsCache,
                                              Optional<CfdParam> cfdParamOptional,
                                              Function<Double, Double> marginModifier,
                                              IAccount account) throws NotAccumulableException;

    public abstract double updateUPL(IQuote quote);

    public abstract double updateUPL(IQuote quote, Optional<CfdParam> cfdParam);

    /**
     * Looks up the pair by dealing desk id and pair id and returns its base currency; the cache
     * lookup must succeed, or the call fails with NullPointerException.
     */
    public String getFirstCurrencyID(ICurrencyPairsCache currencyPairCache ) {
        return currencyPairCache.getCurrencyPair(getMarketMakerId(), getCurrencyPairId()).getBaseCurrencyId();
    }

    /**
     * Same lookup as getFirstCurrencyID, returning the counter currency, which is the currency UPL
     * is held in.
     */
    public String getSecondCurrencyID(ICurrencyPairsCache currencyPairCache ) {
        return currencyPairCache.getCurrencyPair(getMarketMakerId(), getCurrencyPairId()).getCounterCurrencyId();
    }

    public abstract void computeMargin(int leverage,
                                       long mmId,
                                       long mtID,
                                       String marginCurrency,
                                       String depositCurrency,
                                       ICurrencyPair currencyPair,
                                       IMMCurrencyConverter marginCurrencyConverter,
                                       Optional<CfdParam> cfdParam,
                                       Function<Double, Double> marginModifier) throws CurrencyConversionException;

    public abstract double getAmountForCommissionCalc(FxDeal fxDeal);


    /**
     * Shallow copy through Object.clone; if that throws, the trace is printed and null is
     * returned.
     */
    public Object clone() {
        FxDeal deal = null;
        try {
            deal = (FxDeal) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deal;
    }

    /**
     * Flips the sign of this deal's own amount and returns this same object, not a copy; calling
     * it twice restores the original direction, so clone first if the original is still needed.
     */
    public FxDeal createClosingDeal() {
        setAmount(-amount);
        return this;
    }

    public long getDealID() {
        return dealID;
    }

    public void setDealID(long dealID) {
        this.dealID = dealID;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairID(long currencyPairID) {
        this.currencyPairId = currencyPairID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getUPL() {
        return upl;
    }

    /**
     * UPL is always stored rounded by roundUpl.
     */
    public void setUPL(double upl) {
        this.upl = roundUpl(upl);
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getMarginInDepositCurrency() {
        return marginInDepositCurrency;
    }

    /**
     * Gives margin the deal's direction; e.g. amount -100000 with margin 500 yields -500, and a
     * zero amount yields the positive margin.
     */
    public double getSignedMargin() {
        return getAmount() < 0 ? -margin : margin;
    }

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    public long getRDealID() {
        return rdealID;
    }

    public void setRDealID(long rdealID) {
        this.rdealID = rdealID;
    }

    /**
     * Takes over the other deal's values in place; upl and margin are assigned directly rather
     * than through setters, so no rounding happens on this path for those two.
     */
    public void replaceWith(FxDeal fxDeal) {
        rdealID = fxDeal.getRDealID();
        dealID = fxDeal.getDealID();
        setCurrencyPairID(fxDeal.getCurrencyPairId());
        setAmount(fxDeal.getAmount());
        upl = fxDeal.getUPL();
        setRate(fxDeal.getRate());
        margin = fxDeal.getMargin();
        setValueDate(fxDeal.getValueDate());
        setAccountID(fxDeal.getAccountID());
        this.setDealingDeskId(fxDeal.getMarketMakerId());
        this.setExecDate(fxDeal.getExecDate());
        second2MarginCurrencyPairId = fxDeal.second2MarginCurrencyPairId;
        setUPLInMarginCurrency(fxDeal.uplInMarginCurrency);
    }

    @Nullable
    public Date getValueDate() {
        return toDate(valueDate);
    }

    public void setValueDate(@Nullable Date valueDate) {
        this.valueDate = toLong(valueDate);
    }

    /**
     * Signed amount in the second currency; e.g. 100000 at rate 1.1 gives 110000, and a sell gives
     * a negative value.
     */
    public double getSecondAmount() {
        return getAmount() * getRate() ;
    }

    public double getSecondAmount(Optional<CfdParam> cfdParamOptional) {

        // The product is passed to FxDealsUtils.computeAmountCc together with the optional CFD
        // parameters, which may change it.
        return FxDealsUtils.computeAmountCc(cfdParamOptional, getAmount() * getRate());
    }

    /**
     * @return  the dealing desk id of this deal
     */
    public long getMarketMakerId() {
        return dealingDeskID;
    }

    public void setDealingDeskId(long dealingDeskId) {
        this.dealingDeskID = dealingDeskId;
    }

    @Nullable
    public Date getExecDate() {
        return toDate(execDate);
    }

    public void setExecDate(@Nullable Date execDate) {
        this.execDate = toLong(execDate);
    }

    /**
     * Asks the quote for the rate on the opposite side, the side a closing trade would take; a
     * null quote prints a warning trace without throwing and yields 0.
     */
    public double getPriceToCloseDeal( IQuote quote) {
        if(quote == null) {
            new NullPointerException("WARN EXCEPTION:FxDeal.getPriceToCloseDeal(FipQuote quote) null quote, " +
            "will return 0.").printStackTrace();
            return  0;
        }
        return quote.getRate(-getAmount());
    }

    public double getUPLInMarginCurrency() {
        return uplInMarginCurrency;
    }

    public void setUPLInMarginCurrency(double uplInMarginCurrency) {
        this.uplInMarginCurrency = roundUpl(uplInMarginCurrency);
    }

    /**
     * Converts UPL from the second currency to the account's margin currency and stores the
     * rounded result.
     */
    public double updateUPLInMarginCurrency(final IAccount account,
                                            final IConverter2MarginCurrency converter2MarginCurrency,
                                            final ICurrencyPairsCache currencyPairCache) throws CurrencyConversionException {

        final long mtId = account.getMTId();
        // Runs before the conversion, so if no pair links the two currencies the call stops here
        // with NullPointerException.
        setSecond2MarginCurrencyPairId(account.getMarginCurrencyID(), currencyPairCache);



        double uplInMC;
        try
        {
            // The first attempt also passes the account's mtId; if it fails, the market-maker
            // quote path is tried, and an exception from that path propagates to the caller.
            uplInMC = converter2MarginCurrency.convertCurrency(getMarketMakerId(),
                    mtId,
                    getSecondCurrencyID(currencyPairCache),
                    account.getMarginCurrencyID(), getUPL());
        }
        catch (CurrencyConversionException e)
        {
            // fall back to converting with the market maker quotes
            uplInMC = updateUPLInMarginCurrencyUsingMMQuote(getMarketMakerId(),
                                                            converter2MarginCurrency,
                                                            currencyPairCache,
                                                            account.getMarginCurrencyID());
        }

        setUPLInMarginCurrency(uplInMC);

        return uplInMarginCurrency;
    }

    /*
      Converts the UPL to the margin currency using the quotes of the given market maker.
    */
    public double updateUPLInMarginCurrencyUsingMMQuote(long mmId,
                                                        IConverter2MarginCurrency converter2MarginCurrency,
                                                        ICurrencyPairsCache currencyPairCache,
                                                        String marginCurrency) throws CurrencyConversionException {

        // Refreshes the linking pair id here too, since this method can also be called on its own.
        setSecond2MarginCurrencyPairId(marginCurrency, currencyPairCache);

        String secondCurrencyId = getSecondCurrencyID(currencyPairCache);
        double uplInMC = converter2MarginCurrency.convertCurrency( mmId, secondCurrencyId, marginCurrency, getUPL());
        setUPLInMarginCurrency(uplInMC);

        return uplInMarginCurrency;
    }

    /**
     * A zero amount counts as neither buy nor sell.
     */
    public boolean isBuy() {
        return getAmount() > 0;
    }

    public boolean isSell() {
        return getAmount() < 0;
    }

    /**
     * True only for opposite directions; a deal with zero amount never closes or is closed by
     * another.
     */
    public boolean isClosingDeal(FxDeal fxDeal) {
        return (isBuy() && fxDeal.isSell())
                || (isSell() && fxDeal.isBuy());
    }

    /**
     * Stores -1 when the second currency already is the margin currency; otherwise it looks for
     * the pair second/margin, then margin/second. E.g. for EUR/USD with margin GBP it tries
     * USD/GBP, then GBP/USD, and throws NullPointerException with both names if neither exists.
     */
    private void setSecond2MarginCurrencyPairId(String marginCurrencyName, ICurrencyPairsCache currencyPairCache) {
        String secondCurrencyName = getSecondCurrencyID(currencyPairCache);
        if (marginCurrencyName.equals(secondCurrencyName)) {
            second2MarginCurrencyPairId = -1;
        } else {
            ICurrencyPair second2MarginCP = currencyPairCache.getCurrencyPair(getMarketMakerId(), secondCurrencyName, marginCurrencyName);
            if (second2MarginCP == null)
                second2MarginCP = currencyPairCache.getCurrencyPair(getMarketMakerId(), marginCurrencyName, secondCurrencyName);
            Preconditions.checkNotNull(second2MarginCP, "There are not currency pairs with:%s and %s", marginCurrencyName, secondCurrencyName);
            second2MarginCurrencyPairId = second2MarginCP.getId();
        }
    }

    /**
     * Rounds to FxSpotDeal.CENTS decimal places, shared by both UPL setters.
     */
    private double roundUpl(double value) {
        return MathUtility.roundDouble(value, FxSpotDeal.CENTS);
    }

    @Nullable
    private static Date toDate(long time) {
        return time == 0 || time == NULL_DATE ? null : new Date(time);
    }

    private static long toLong(@Nullable Date date) {
        return date == null ? NULL_DATE : date.getTime();
    }

    @Override
    public String toString() {
        // Prints the raw long dates, so a missing date appears as the NULL_DATE value rather than
        // as null.
        return new StringJoiner(", ", getClass().getName() + "[", "]")
                .add("rdealID=" + rdealID)
                .add("dealID=" + dealID)
                .add("currencyPairId=" + currencyPairId)
                .add("amount=" + amount)
                .add("upl=" + upl)
                .add("uplInMarginCurrency=" + uplInMarginCurrency)
                .add("rate=" + rate)
                .add("margin=" + margin)
                .add("marginInDepositCurrency=" + marginInDepositCurrency)
                .add("valueDate=" + valueDate)
                .add("execDate=" + execDate)
                .add("accountID=" + accountID)
                .add("dealingDeskID=" + dealingDeskID)
                .toString();
    }
}
