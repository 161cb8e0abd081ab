package fip.fxdeals.common;

import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.utils.core.util.MathUtility;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.StringJoiner;

import javax.annotation.Nullable;

/**
 * Extension of {@link FxSpotDeal} with possibility to modify the data.
 */
public class RDeal extends FxSpotDeal {
    /**
     * Adds a commission in its own currency, protective levels (stop loss, take profit, trailing
     * value), a rates version and a free-form source to a spot deal. The commission is never null:
     * every constructor and setter goes through setRDealCommission.
     */
    private static final long serialVersionUID = 4402545578716299918L;

    private CurrencyAmount rDealCommission;

    private double stopLossRate;
    private double trailingValue;
    private double takeProfitRate;

    private long ratesVersion;

    @Nullable
    private String source;

    public RDeal(FxSpotDeal fxSpotDeal) {
        super(fxSpotDeal);
        // A missing commission on the source deal becomes a zero USD amount, because
        // setRDealCommission rejects null.
        setRDealCommission(fxSpotDeal.getCommission() == null ? new CurrencyAmount("USD", 0.0) : fxSpotDeal.getCommission());
    }


    public RDeal(long rdealId, long dealingDeskId, long currencyPairId, double amount, double rate, Date valueDate, long accountId, double weight, int lotSize, CurrencyAmount
            rDealCommission) {
        super(rdealId, dealingDeskId, currencyPairId, amount, rate, valueDate, accountId, weight, lotSize);
        setRDealCommission(rDealCommission);
    }


    @Deprecated
    public RDeal(long rdealId, long dealingDeskId, long currencyPairId, double amount, double rate, Date valueDate, long accountId, double weight, int lotSize, long version,
                 CurrencyAmount rDealCommission) {
        // This overload leaves take profit, stop loss and trailing value at 0.
        this(rdealId, dealingDeskId, currencyPairId, amount, rate, valueDate, accountId, weight, lotSize, version, rDealCommission, 0, 0, 0);
    }

    public RDeal(long rdealId,
                 long dealingDeskId,
                 long currencyPairID,
                 double amount,
                 double rate,
                 Date valueDate,
                 long accountID,
                 double weight,
                 int lotSize,
                 long version,
                 CurrencyAmount rDealCommission,
                 double takeProfitRate,
                 double stopLossRate,
                 double trailingValue) {
        // This is the only constructor here that passes a version to the superclass.
        super(rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, weight, lotSize, version);
        this.takeProfitRate = takeProfitRate;
        this.stopLossRate = stopLossRate;
        this.trailingValue = trailingValue;
        setRDealCommission(rDealCommission);
    }

    @Nullable
    public static RDeal toRDeal(@Nullable FxSpotDeal fxSpotDeal) {
        if (fxSpotDeal == null) {
            return null;
        }
        // An existing RDeal is returned as the same instance, not a copy, so changes made through
        // the result also change the argument.
        if (fxSpotDeal instanceof RDeal) {
            return (RDeal) fxSpotDeal;
        }
        return new RDeal(fxSpotDeal);
    }

    /**
     * NOTICE: ratesVersion is not changing.
     */
    @Override
    public void replaceWith(final FxDeal fxDeal) {
        // Base fields are replaced first. The cast below throws ClassCastException for a deal that
        // is not an RDeal, and by then the base fields have already been overwritten. This
        // override itself copies only the commission and the source.
        super.replaceWith(fxDeal);
        final RDeal rDeal = (RDeal) fxDeal;
        setRDealCommission(rDeal.getRDealCommission());
        setSource(rDeal.getSource());
    }

    public CurrencyAmount getRDealCommission() {
        return rDealCommission;
    }

    public void setRDealCommission(CurrencyAmount rDealCommission) {
        // Keeps the invariant that rDealCommission is never null, which calculateRDealCommission
        // and getFxSpotDeal rely on.
        this.rDealCommission = Objects.requireNonNull(rDealCommission, "rDealCommission can't be null");
    }

    /**
     * Computes the commission after merging the given deal into this one, converting both commissions to the
     * deposit currency first.
     *
     * @param rDealCommissionCalcHelper It is responsibility of client to provide this service
     * @return the summed commission if the position keeps its direction, otherwise the new deal's commission;
     * zero if the position becomes flat.
     */
    public CurrencyAmount calculateRDealCommission(FxSpotDeal newDeal, String accDepositCurrencyID, RDealCommissionCalcHelper rDealCommissionCalcHelper) {
        Objects.requireNonNull(accDepositCurrencyID, "accDepositCurrencyID can't be null");
        Objects.requireNonNull(newDeal, "newDeal can't be null");
        // The flat check runs before the helper is checked, so the helper may be null when the
        // merge closes the position. For example, 1000 merged with -1000 returns 0 in the deposit
        // currency.
        if (MathUtility.isEqualZero(amount + newDeal.getAmount())) {
            return new CurrencyAmount(accDepositCurrencyID, 0.);
        }

        Objects.requireNonNull(rDealCommissionCalcHelper, "rDealCommissionCalcHelper can't be null");
        // Side effect: this deal's own rDealCommission is converted to the deposit currency and
        // stored, even when the new deal's commission is what gets returned.
        final CurrencyAmount newDealCommission = convertToDepositCurrency(newDeal, accDepositCurrencyID, rDealCommissionCalcHelper);
        // If the position keeps its sign, the commissions add up: 1000 + 500 or 1000 + -400 both
        // sum them. If the sign flips, as with 1000 + -1500, only the new deal's commission is
        // kept.
        if (amount > 0 && amount + newDeal.getAmount() > 0 || amount < 0 && amount + newDeal.getAmount() < 0) {
            return rDealCommission.add(newDealCommission.getAmountBigDecimal());
        }
        return newDealCommission;
    }

    @Override
    public RDeal clone() {
        return (RDeal) super.clone();
    }

    /**
     * Converts rDealCommission into the FxSpotDeal commission.
     */
    public FxSpotDeal getFxSpotDeal() {
        FxSpotDeal fxSpotDeal = new FxSpotDeal();
        // replaceWith copies the base fields. The commission is set after it so that it is the
        // RDeal commission.
        fxSpotDeal.replaceWith(this);
        fxSpotDeal.setCommission(getRDealCommission());
        return fxSpotDeal;
    }

    public void setStopLossRate(double stopLossRate) {
        this.stopLossRate = stopLossRate;
    }

    public double getStopLossRate() {
        return stopLossRate;
    }


    public void setTrailingValue(double trailingValue) {
        this.trailingValue = trailingValue;
    }

    public double getTrailingValue() {
        return trailingValue;
    }

    public void setTakeProfitRate(double takeProfitRate) {
        this.takeProfitRate = takeProfitRate;
    }

    public double getTakeProfitRate() {
        return takeProfitRate;
    }

    /**
     * Sets stop loss after merging: zero if the position becomes flat, the given value if the position flips,
     * otherwise the old position's value.
     *
     * @param rDeal one of the source RDeals that are to be merged
     * @param deal  another source FxSpotDeal that is to be merged
     */
    public void setStopLossRate(double stopLossRate, RDeal rDeal, FxSpotDeal deal) {
        // For example, with rDeal amount 1000 and deal -1500 the total is -500, which flips the
        // sign, so the given value is used. With deal 500 the old stop loss is kept, and with deal
        // -1000 it becomes 0.
        this.stopLossRate = getStrategy(rDeal.getAmount(), deal.getAmount()).computeValue(rDeal.getStopLossRate(), stopLossRate);
    }

    /**
     * Sets take profit after merging: zero if the position becomes flat, the given value if the position flips,
     * otherwise the old position's value.
     *
     * @param rDeal one of the source RDeals that are to be merged
     * @param deal  another source FxSpotDeal that is to be merged
     */
    public void setTakeProfitRate(double takeProfitRate, RDeal rDeal, FxSpotDeal deal) {
        this.takeProfitRate = getStrategy(rDeal.getAmount(), deal.getAmount()).computeValue(rDeal.getTakeProfitRate(), takeProfitRate);
    }

    /**
     * Sets trailing value after merging: zero if the position becomes flat, the given value if the position flips,
     * otherwise the old position's value.
     *
     * @param rDeal one of the source RDeals that are to be merged
     * @param deal  another source FxSpotDeal that is to be merged
     */
    public void setTrailingValue(double trailingValue, RDeal rDeal, FxSpotDeal deal) {
        this.trailingValue = getStrategy(rDeal.getAmount(), deal.getAmount()).computeValue(rDeal.getTrailingValue(), trailingValue);
    }

    public long getRatesVersion() {
        return ratesVersion;
    }

    public void setRatesVersion(long ratesVersion) {
        this.ratesVersion = ratesVersion;
    }

    /**
     * Source of this deal. Could be null.
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * Source of this deal. Could be null.
     */
    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * Adds source to the current comma-separated list of sources unless it is already contained.
     */
    public void addSource(@Nullable String source){
        // A null source leaves the list unchanged. A duplicate is a whole entry of the list.
        if(source != null){
            if(this.source == null){
                this.source = source;
            } else if (!Arrays.asList(this.source.split(",")).contains(source)){
                this.source = this.source + "," + source;
            }
        }
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", super.toString() + "[", "]")
                .add("rDealCommission=" + rDealCommission)
                .add("stopLossRate=" + stopLossRate)
                .add("trailingValue=" + trailingValue)
                .add("takeProfitRate=" + takeProfitRate)
                .add("ratesVersion=" + ratesVersion)
                .add("source=" + source)
                .toString();
    }

    private CurrencyAmount convertToDepositCurrency(FxSpotDeal newDeal, String accDepositCurrencyId, RDealCommissionCalcHelper
            rDealCommissionCalcHelper) {

        // The warning is logged before the stored commission is replaced, so the log shows the
        // value before conversion.
        if (!rDealCommission.getCurrencyId().equals(accDepositCurrencyId)) {
            rDealCommissionCalcHelper.warn("rdealCommission {} will be converted to depositCurrency = {} , {}", rDealCommission, accDepositCurrencyId, this);
            rDealCommission = rDealCommissionCalcHelper.convertToDepositCurrency(rDealCommission, accDepositCurrencyId);
        }
        CurrencyAmount newDealCommission = newDeal.getCommission();
        // A new deal without a commission counts as zero in the deposit currency. This deal's own
        // commission has already been converted at this point.
        if (newDealCommission == null) {
            return new CurrencyAmount(accDepositCurrencyId, 0.);
        }

        if (!newDealCommission.getCurrencyId().equals(accDepositCurrencyId)) {
            rDealCommissionCalcHelper.warn("NewDealCommission {} will be converted to deposit currency ={}, {}", newDeal.getCommission(), accDepositCurrencyId, newDeal);
            return rDealCommissionCalcHelper.convertToDepositCurrency(newDeal.getCommission(), accDepositCurrencyId);
        }
        return newDealCommission;
    }


    /**
     * Picks how merged levels are derived from the old amount and the total after the merge. A
     * total of 0 gives ZERO_VALUE, a total whose sign differs from the old amount gives NEW_VALUE,
     * and the same sign gives OLD_VALUE. Example: old 1000, new -300, total 700, result OLD_VALUE.
     */
    private static RateChangingStrategy getStrategy(double oldAmount, double newDealAmount) {
        final double total = oldAmount + newDealAmount;

        if (MathUtility.isEqualZero(total)) {
            return RateChangingStrategy.ZERO_VALUE;
        } else if (MathUtility.isDifferentSign(oldAmount, total)) {
            return RateChangingStrategy.NEW_VALUE;
        } else {
            return RateChangingStrategy.OLD_VALUE;
        }

    }

    @FunctionalInterface
    public interface RateChangingStrategy {

        RateChangingStrategy NEW_VALUE = (x, newValue) -> newValue;
        RateChangingStrategy OLD_VALUE = (oldValue, x) -> oldValue;
        RateChangingStrategy ZERO_VALUE = (x, y) -> 0.;

        double computeValue(double oldValue, double newValue);

        /**
         * Treats 0 as an unset level: if either side is zero the other side wins, and only when
         * both are set is the wrapped strategy asked.
         */
        static RateChangingStrategy nonZeroOr(RateChangingStrategy strategy) {
            return (oldValue, newValue) -> {
                if (MathUtility.isEqualZero(oldValue)) {
                    return newValue;
                } else if (MathUtility.isEqualZero(newValue)) {
                    return oldValue;
                } else {
                    return strategy.computeValue(oldValue, newValue);
                }
            };
        }

    }

    public interface RDealCommissionCalcHelper {
        CurrencyAmount convertToDepositCurrency(CurrencyAmount value, String newCurrency);
        void warn(String format, Object... args);
    }
}
