/*
 * Models a spot FX deal or open position: the signed amount and rate held by the superclass are
 * extended with a weight (the base amount converted into the margin and the deposit currency), lot
 * size, version, realized profit/loss and an optional commission. Margin is derived from the
 * weights, so computeWeight must run before the weight-based computeMargin, and both the
 * seven-argument computeMargin and updateDeal keep that order. accumulate merges an incoming deal
 * of the same pair and account into this position. It either grows the position or shrinks, closes
 * or reverses it, and returns any realized profit/loss tagged with the pair's counter currency.
 */
package fip.fxdeals.common;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.quotes.common.quotecache.ILastMMQuotesCache;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Date;
import java.util.StringJoiner;

import javax.annotation.Nullable;

public class FxSpotDeal extends FxDeal implements Serializable{
    
    private static final long serialVersionUID = -6887740012448354544L;
    /**
     * Base amount, times the CFD multiplier when one is given, converted into the margin currency
     * by computeWeight; the non-CFD margin path divides it by leverage.
     */
    private double weight;
    /**
     * Same converted base amount as weight, but in the deposit currency; it feeds
     * marginInDepositCurrency on the non-CFD path.
     */
    private double weightInDepositCurrency;
    /**
     * Set by accumulate only when the incoming deal reduces, closes or reverses the position; it
     * is rounded to POSITION_RATE_PRECISION digits.
     */
    private double realizedPL;
    private int lotSize;
    /**
     * Holds what getSecondAmount(cfdParamOptional) returned for this position just before
     * accumulate changed its amount.
     */
    private double previousAmountCC;
    private long version;
    @Nullable
    private CurrencyAmount commission;
    /**
     * Number of digits to which weight and margin are rounded after a reduce or reversal; it is
     * read from a JVM system property and defaults to 8.
     */
    public static final int CENTS = Integer.getInteger("fip.fxdeal.cents_precision", 8);
    
    /**
     * Number of digits used for the averaged rate, the scaled UPL and the realized profit/loss; it
     * is read from a JVM system property and defaults to 8.
     */
    private static final int POSITION_RATE_PRECISION = Integer.getInteger("fip.fxdeal.rate_precision", 8);

    public FxSpotDeal() {

    }

    /**
     * Weight is set here, while lotSize stays 0 and commission stays null.
     */
    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, execDate);
        setWeight(weight);
    }

    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      @Nullable Date valueDate,
                      long accountID,
                      double margin,
                      double UPL,
                      double weight,
                      int lotSize,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, margin, UPL, execDate);
        setWeight(weight);
        setLotSize(lotSize);
    }

    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double margin,
                      double UPL,
                      double weight,
                      int lotSize,
                      CurrencyAmount commission,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, margin, UPL, execDate);
        setWeight(weight);
        setLotSize(lotSize);
        setCommission(commission);
    }

    /**
     * Delegates to the thirteen-argument constructor, then stores an already known realized
     * profit/loss.
     */
    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double margin,
                      double UPL,
                      double weight,
                      int lotSize,
                      Date execDate,
                      double realizedPL) {
        this(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate,
                accountID, margin, UPL, weight, lotSize, execDate);
        this.realizedPL = realizedPL;
    }

    /**
     * Builds a deal with no deal ID yet: 0 goes into the deal ID, margin and UPL slots of the
     * super constructor and null into the execution date.
     */
    public FxSpotDeal(long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      int lotSize) {
        super(0, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, 0, 0, null);
        setWeight(weight);
        setLotSize(lotSize);
    }

    public FxSpotDeal(long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      int lotSize,
                      long version) {
        super(0, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, 0, 0, null);
        setWeight(weight);
        setLotSize(lotSize);
        setVersion(version);
    }

    /**
     * Fills only the superclass values through setters plus rdealID, so weight, lot size, value
     * date and version stay at their defaults until computeWeight or the setters run.
     */
    public FxSpotDeal(long dealingDeskId, long currencyPairId, double amount, double rate, long accountId, long rdealId) {
        setDealingDeskId(dealingDeskId);
        setCurrencyPairID(currencyPairId);
        setAmount(amount);
        setRate(rate);
        setAccountID(accountId);
        this.rdealID = rdealId;
    }

    /**
     * Copies the superclass state first, then each FxSpotDeal value listed below.
     */
    public FxSpotDeal(FxSpotDeal fxSpotDeal){
        super(fxSpotDeal);
        setWeight(fxSpotDeal.getWeight());
        setWeightInDepositCurrency(fxSpotDeal.getWeightInDepositCurrency());
        setRealizedPL(fxSpotDeal.getRealizedPL());
        setRealizedPLInMarginCurrency(fxSpotDeal.getRealizedPLInMarginCurrency());
        setRealizedPLInDepositCurrency(fxSpotDeal.getRealizedPLInDepositCurrency());
        setLotSize(fxSpotDeal.getLotSize());
        setPreviousAmountCC(fxSpotDeal.getPreviousAmountCC());
        setVersion(fxSpotDeal.getVersion());
    }

    /**
     * UPL = amount × close price − amount × rate; e.g. amount 1000, rate 1.1000 and a close price
     * of 1.1050 give 5.0, and amount −1000 gives −5.0.
     */
    @Override
    public double updateUPL(IQuote externalQuote) {
        setUPL(getAmount() * getPriceToCloseDeal(externalQuote) - getAmount() * getRate());
        return getUPL();
    }

    /**
     * With CFD parameters the stored UPL is multiplied by the multiplier (5.0 × 10 stores 50.0);
     * without them the unscaled value that updateUPL(IQuote) already stored is returned.
     */
    @Override
    public double updateUPL(IQuote externalQuote, Optional<CfdParam> cfdParamOptional) {
        double updatedUPL = updateUPL(externalQuote);
        if(cfdParamOptional.isPresent()){
            setUPL(updatedUPL * cfdParamOptional.get().getMultiplier());
            return getUPL();
        }else {
            return updatedUPL;
        }
    }

    @Override
    public void computeMargin(int leverage, long mmId, long mtId, String marginCurrency,
                              String depositCurrency, ICurrencyPair currencyPair,
                              IMMCurrencyConverter currencyConverter,
                              Optional<CfdParam> cfdParamOptional,
                              Function<Double, Double> base2DepositConverterByCommonRule)
            throws CurrencyConversionException {
        // Weights are computed first because the non-CFD margin branch reads weight and
        // weightInDepositCurrency.
        computeWeight(mmId, mtId, currencyPair, marginCurrency, depositCurrency,
                currencyConverter, cfdParamOptional);
        computeMargin(currencyPair, leverage, cfdParamOptional, base2DepositConverterByCommonRule, marginCurrency,
                depositCurrency);
    }

    /*
     * Returns difference of the realized profit/loss while accumulation in CC(second money)
     */
    @Override
    @Nullable
    public CurrencyAmount accumulate(FxDeal newDeal,
                            int leverage,
                            ICurrencyPairsCache currencyPairCache,
                            Optional<CfdParam> cfdParamOptional,
                            Function<Double, Double> base2DepositConverterByCommonRule,
                            IAccount account)
            throws NotAccumulableException {
        // Throws for a deal of another class, another currency pair or another account.
        if (!(newDeal instanceof FxSpotDeal) ||
                newDeal.getCurrencyPairId() != getCurrencyPairId() ||
                newDeal.getAccountID() != getAccountID()) {
            throw new NotAccumulableException("Can't accumulate FxSpotDeal and not FxSpotDeal");
        }
        FxSpotDeal newSpotDeal = (FxSpotDeal) newDeal;
        double newDealAmount = newSpotDeal.getAmount();

        // A zero-amount deal leaves the position untouched, including previousAmountCC, and
        // nothing is realized.
        if (MathUtility.isEqualFloatZero(newDealAmount)) {
            return null;
        }
        // Must be captured before any branch below changes amount.
        setPreviousAmountCC(getSecondAmount(cfdParamOptional));
        // Looked up by the new deal's market maker and this position's pair; it supplies margin
        // rules when the position grows and the counter currency for the returned amount.
        IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(newDeal.getMarketMakerId(),
                this.getCurrencyPairId());
        //this is opening position or increase it's size
        if (willTheDealAmountIncreased(newDealAmount)) {
            // Weights and the getSecondAmount values simply add; margin is then recomputed from
            // the summed weights rather than summed itself.
            double newWeight = this.getWeight() + newSpotDeal.getWeight();
            double secondAmount = this.getSecondAmount() + newSpotDeal.getSecondAmount();
            setWeight(newWeight);
            setWeightInDepositCurrency(this.getWeightInDepositCurrency() + newSpotDeal.getWeightInDepositCurrency());
            // amount must already hold the sum here, because the CFD margin rule reads it and the
            // average rate below divides by it.
            setAmount(amount + newDealAmount);

            String marginCurrency = account.getMarginCurrencyID();
            String depositCurrency = account.getDepositCurrencyID();

            computeMargin(currencyPair, leverage, cfdParamOptional, base2DepositConverterByCommonRule,
                    marginCurrency, depositCurrency);

            this.setUPL(this.getUPL() + newSpotDeal.getUPL());
            // New average rate = combined second amount / combined amount; e.g. 2200 / 2000 gives
            // 1.1.
            this.setRate(MathUtility.roundDouble(secondAmount / this.getAmount(),POSITION_RATE_PRECISION));
            // Growing a position realizes nothing, so no amount is returned.
            return null;
        } else {
            // Values of whichever side survives, later scaled by remainPart, the fraction of that
            // side still open.
            double iMargin;
            double iWeight;
            double iUPL;
            double iRate;
            double remainPart;
            //this is closing position or decrease it's size
            if (willTheDealAmountDecreased(newDealAmount)) {
                iMargin = this.getMargin();
                iWeight = this.getWeight();
                iUPL = this.getUPL();
                iRate = this.getRate();
                // Fraction of this position still open; e.g. amount 1000 with a deal of −400 gives
                // 600 / 1000 = 0.6, and a full close of −1000 gives 0.
                remainPart = (newDealAmount + this.getAmount()) / this.getAmount();

                // Closed part times the rate difference; e.g. −400 × 1.10 − (−400 × 1.12) = 8 for
                // a long closed at a higher rate.
                double newRealizedPL =  newDealAmount * getRate() - newDealAmount * newSpotDeal.getRate();
                newRealizedPL = FxDealsUtils.computeAmountCc(cfdParamOptional, newRealizedPL);
                this.setRealizedPL(newRealizedPL);
            } else {
                // Reversal: the new deal is larger and opposite, so its margin, weight, UPL and
                // rate survive. An empty position with amount 0 also lands here, with remainPart 1
                // and a realized value of 0 before computeAmountCc.
                iMargin = newSpotDeal.getMargin();
                iWeight = newSpotDeal.getWeight();
                iUPL = newSpotDeal.getUPL();
                iRate = newSpotDeal.getRate();
                // Fraction of the new deal left after offsetting this position; e.g. 1000 against
                // −1500 gives −500 / −1500 = 1/3.
                remainPart = (newDealAmount + this.amount) / newDealAmount;

                // The whole old amount is closed at the new rate; e.g. −(1000 × 1.10 − 1000 ×
                // 1.12) = 20.
                double newRealizedPL = -MathUtility.roundDouble(this.amount * getRate() - this.amount * newSpotDeal.getRate(),POSITION_RATE_PRECISION);
                newRealizedPL = FxDealsUtils.computeAmountCc(cfdParamOptional, newRealizedPL);
                this.setRealizedPL(newRealizedPL);
            }
            // Updated only after remainPart, which needs the old amount.
            this.setAmount(this.amount + newDealAmount);
            this.setWeight(MathUtility.roundDouble(iWeight * remainPart, FxSpotDeal.CENTS));
            this.setMargin(MathUtility.roundDouble(iMargin * remainPart, FxSpotDeal.CENTS));
            this.setUPL(MathUtility.roundDouble(iUPL * remainPart,POSITION_RATE_PRECISION));
            this.setRate(MathUtility.roundDouble(iRate,POSITION_RATE_PRECISION));
            setRealizedPL(MathUtility.roundDouble(getRealizedPL(),POSITION_RATE_PRECISION));
            // Also returned for a full close, where weight, margin and UPL become 0.
            return  new CurrencyAmount(currencyPair.getCounterCurrencyId(), getRealizedPL());
        }
    }

    /**
     * True for a partial close or for one that leaves under 1e-5 of the position, so an exact
     * opposite deal (1000 and −1000) counts as a close rather than a reversal.
     */
    private boolean willTheDealAmountDecreased(double newDealAmount) {
        return Math.abs(newDealAmount) < Math.abs(getAmount()) ||
                Math.abs(getAmount() + newDealAmount) < 1.0E-5f;
    }

    /**
     * Both amounts must be strictly non-zero with the same sign; a zero current amount never
     * counts as growth.
     */
    protected boolean willTheDealAmountIncreased(double newDealAmount) {
        return getAmount() > 0 && newDealAmount > 0 ||
                getAmount() < 0 && newDealAmount < 0;
    }

    @Override
    public double getAmountForCommissionCalc(FxDeal newDeal) {
        double result = 0;
        double newDealAmount = newDeal.getAmount();
        double oldAmount = getAmount();
        if(oldAmount > 0 && newDealAmount > 0 || oldAmount < 0 && newDealAmount < 0){
            result = newDealAmount;
        } else {
            double newAbsAmount = Math.abs(newDealAmount);
            double oldAbsAmount = Math.abs(oldAmount);
            if(newAbsAmount > oldAbsAmount){
                result = newAbsAmount - oldAbsAmount;
            }
        }
        return result;
    }

    /**
     * Base amount × CFD multiplier (1.0 without CFD), converted from the pair's base currency into
     * the margin currency and then into the deposit currency; a failed conversion throws before
     * the weights are fully updated.
     */
    public void computeWeight(long mmId,
                              long mtId,
                              ICurrencyPair currencyPair,
                              String marginCurrency,
                              String depositCurrency,
                              IMMCurrencyConverter currencyConverter,
                              Optional<CfdParam> cfdParamOptional)
            throws CurrencyConversionException {
        String firstCurrencyId = currencyPair.getBaseCurrencyId();
        double firstAmount = getAmount();
        firstAmount *= cfdParamOptional.transform(CfdParam::getMultiplier).or(1.0);
        setWeight(FxDealsUtils.convertAndRound(mmId, mtId, firstAmount,
                firstCurrencyId, marginCurrency, currencyConverter));
        setWeightInDepositCurrency(FxDealsUtils.convertAndRound(mmId, mtId, firstAmount,
                firstCurrencyId, depositCurrency, currencyConverter));
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeightInDepositCurrency() {
        return weightInDepositCurrency;
    }

    public void setWeightInDepositCurrency(double weightInDepositCurrency) {
        this.weightInDepositCurrency = weightInDepositCurrency;
    }

    @Override
    public void replaceWith(FxDeal fxDeal) {
        super.replaceWith(fxDeal);
        setWeight(((FxSpotDeal) fxDeal).getWeight());
        setWeightInDepositCurrency(((FxSpotDeal) fxDeal).getWeightInDepositCurrency());
        setLotSize(((FxSpotDeal) fxDeal).getLotSize());
        setVersion(((FxSpotDeal) fxDeal).getVersion());
        setPreviousAmountCC(((FxSpotDeal) fxDeal).getPreviousAmountCC());
        setRealizedPLInMarginCurrency(((FxSpotDeal) fxDeal).getRealizedPLInMarginCurrency());
        setRealizedPLInDepositCurrency(((FxSpotDeal) fxDeal).getRealizedPLInDepositCurrency());
    }

    /**
     * CFD rule: margin comes from amount and the CFD parameters, and the deposit-currency margin
     * from the supplied converter applied to it. Otherwise both margins come from the stored
     * weights and leverage, rounded to each currency's legacy precision, so the weights must be
     * current.
     */
    public void computeMargin(ICurrencyPair currencyPair, int leverage, Optional<CfdParam> cfdParamOptional,
                              Function<Double, Double> base2depositConverterByCommonRule,
                              String marginCurrency, String depositCurrency) {
        if (FxDealsUtils.shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            this.margin = FxDealsUtils.computeCfdMargin(amount, cfdParamOptional.orNull(),
                    MathUtility.legacyPrecision(marginCurrency));
            this.marginInDepositCurrency = base2depositConverterByCommonRule.apply(margin);
        } else {
            this.margin = FxDealsUtils.computeMarginFromWeight(weight, leverage,
                    MathUtility.legacyPrecision(marginCurrency));
            this.marginInDepositCurrency = FxDealsUtils.computeMarginFromWeight(weightInDepositCurrency, leverage,
                    MathUtility.legacyPrecision(depositCurrency));
        }
    }

    public double getRealizedPL() {
        return realizedPL;
    }

    public void setRealizedPL(double realizedPL) {
        this.realizedPL = realizedPL;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public double getPreviousAmountCC() {
        return previousAmountCC;
    }

    public void setPreviousAmountCC(double previousAmountCC) {
        this.previousAmountCC = previousAmountCC;
    }

    public double getRealizedPLInMarginCurrency() {
        return realizedPLInMarginCurrency;
    }

    public void setRealizedPLInMarginCurrency(double realizedPLInMarginCurrency) {
        this.realizedPLInMarginCurrency = realizedPLInMarginCurrency;
    }

    public double getRealizedPLInDepositCurrency() {
        return realizedPLInDepositCurrency;
    }

    public void setRealizedPLInDepositCurrency(double realizedPLInDepositCurrency) {
        this.realizedPLInDepositCurrency = realizedPLInDepositCurrency;
    }

    /**
     * In this class these are written only through their setters, which the copy constructor,
     * replaceWith and clone call.
     */
    private double realizedPLInMarginCurrency;
    private double realizedPLInDepositCurrency;

    /**
     * Refreshes lot size from the settings, UPL from the account's last MT quote for this pair,
     * then weights and margin with the settings' leverage.
     */
    public void updateDeal(IFxDealSettingsRO fxDealSettings, IAccount account, ILastMMQuotesCache lastQuoteCache, ICurrencyPair currencyPair, IMMCurrencyConverter currencyConverter, Optional<CfdParam> cfdParamOptional, Function<Double, Double> base2DepositConverterByCommonRule) throws CurrencyConversionException {
        setLotSize(fxDealSettings.getLotSize());
        updateUPL(lastQuoteCache.getLastMTQuote(account.getMTId(), getCurrencyPairId()), cfdParamOptional);
        computeMargin(fxDealSettings.getLeverage(), account.getMMId(), account.getMTId(),
                account.getMarginCurrencyID(), account.getDepositCurrencyID(), currencyPair, currencyConverter, cfdParamOptional, base2DepositConverterByCommonRule);
    }

    @Override
    public FxSpotDeal clone() {
        // After the superclass copy, the previous counter-currency amount and both realized values
        // are set again on the copy from this deal.
        FxSpotDeal deal = (FxSpotDeal )super.clone();
        deal.setPreviousAmountCC(this.getPreviousAmountCC());
        deal.setRealizedPLInMarginCurrency(this.getRealizedPLInMarginCurrency());
        deal.setRealizedPLInDepositCurrency(this.getRealizedPLInDepositCurrency());
        return deal;
    }

    @Override
    public String toString() {
        // Appends this class's fields inside brackets after the superclass's text.
        return new StringJoiner(", ", super.toString() + "[", "]")
                .add("weight=" + weight)
                .add("weightInDepositCurrency=" + weightInDepositCurrency)
                .add("realizedPL=" + realizedPL)
                .add("realizedPLInMarginCurrency=" + realizedPLInMarginCurrency)
                .add("realizedPLInDepositCurrency=" + realizedPLInDepositCurrency)
                .add("lotSize=" + lotSize)
                .add("previousAmountCC=" + previousAmountCC)
                .add("version=" + version)
                .add("commission=" + commission)
                .toString();
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Nullable
    public CurrencyAmount getCommission() {
        return commission;
    }

    public void setCommission(@Nullable CurrencyAmount commission) {
        this.commission = commission;
    }
}
