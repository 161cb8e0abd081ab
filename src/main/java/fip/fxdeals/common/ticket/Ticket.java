/*
 * Holds the state of one position ticket: identity fields fixed at construction, mutable trade
 * terms such as account, pair, rate and remaining amount, and profit figures kept in counter,
 * margin and deposit currency. Each public setter first stamps modifyTime with the wall clock, and
 * the money setters round to FxSpotDeal.CENTS before storing. updateUpl is the main computation:
 * it prices the remaining amount against a closing quote, converts the counter-currency result
 * into margin and deposit currency through the supplied converter, and records which pair links
 * the counter and margin currencies. Margin is computed separately by computeMarginFromWeight.
 * Equality and hashing rest on ticketId alone.
 */
package fip.fxdeals.common.ticket;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.CfdParam;
import fip.fxdeals.common.FxDealsUtils;
import fip.fxdeals.common.FxSpotDeal;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;

public class Ticket implements Serializable {
    private static final long serialVersionUID = -988795457900583529L;
    private final long ticketId;
    private final String externalOrderId;
    private final long dealingDeskId;
    private final double originalAmount;
    private final long receiveTime;

    /**
     * True only for tickets built by the new-ticket constructor; the recovery and copy
     * constructors set it to false.
     */
    private final boolean isNewTicket;

    private long version;

    //mutable fields
    private long accountId;

    //mutable field used for uplInMarginCurrency calculation
    private long currencyPairId;

    private double rate;

    private double remainingAmount;

    private long modifyTime;

    private String comment;

    /**
     * A new ticket starts with zero realized P&L; only the recovery constructor or the setter puts
     * a value here.
     */
    private double rplInDepositCurrency;
    //id of the pair between counter and margin currency, -1 when they are the same
    private long second2MarginCurrencyPairId;

    /**
     * Written only by updateUpl and stored unrounded, unlike the margin and deposit UPL values,
     * which pass through round().
     */
    private double uplInCounterCurrency;
    private double uplInMarginCurrency;
    private double uplInDepositCurrency;
    private double commissionInDepositCurrency;
    private double stopRate;
    private double takeProfitRate;
    private double trailingValue;
    private double weight;
    /**
     * Zero until computeMarginFromWeight runs; that method assigns the field directly, so it does
     * not change modifyTime.
     */
    private double margin;


    /**
     * a constructor for new ticket
     */
    public Ticket(long ticketId,
                  long mmId,
                  long accountId,
                  long currencyPairId,
                  double execRate,
                  double stopLossRate,
                  double takeProfitRate,
                  double trailingValue,
                  double originalAmount,
                  double remainingAmount,
                  long time,
                  String comments,
                  double weight,
                  long version,
                  final String externalOrderId) {
        this.ticketId = ticketId;
        this.dealingDeskId = mmId;
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.rate = execRate;
        this.stopRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.trailingValue = trailingValue;
        this.originalAmount = originalAmount;
        this.remainingAmount = remainingAmount;
        this.receiveTime = time;
        // For a new ticket the modify time starts equal to the receive time; the first setter call
        // replaces it with the current clock.
        modifyTime = time;
        this.comment = comments;
        this.weight = weight;
        this.version = version;
        this.externalOrderId = externalOrderId;
        isNewTicket = true;
    }

    /**
     * a constructor for recovery
     */
    public Ticket(long ticketId,
                  long mmId,
                  long accountId,
                  long currencyPairId,
                  double rate,
                  double stopLossRate,
                  double takeProfitRate,
                  double trailingValue,
                  double originalAmount,
                  double remainingAmount,
                  long creationTime,
                  long modificationTime,
                  String comments,
                  double rplDepositCurrency,
                  double commissionDepositCurrency,
                  double weight,
                  long version,
                  final String externalOrderId) {
        this.weight = weight;
        this.externalOrderId = externalOrderId;
        // A recovered ticket restores RPL and commission, but its UPL fields and margin start at
        // zero and second2MarginCurrencyPairId is 0 rather than -1 until updateUpl runs.
        isNewTicket = false;
        this.ticketId = ticketId;
        this.dealingDeskId = mmId;
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.rate = rate;
        this.stopRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.trailingValue = trailingValue;
        this.originalAmount = originalAmount;
        this.remainingAmount = remainingAmount;
        this.receiveTime = creationTime;
        modifyTime = modificationTime;
        this.comment = comments;
        this.rplInDepositCurrency = rplDepositCurrency;
        this.commissionInDepositCurrency = commissionDepositCurrency;
        this.version = version;
    }

    /**
     * copy constructor, the copy is treated as a recovered ticket
     */
    public Ticket(Ticket ticket) {
        // Goes through the recovery constructor, so the copy has isNewTicket false even when the
        // source is new, and UPL values, margin and the pair id are not carried over.
        this(ticket.getTicketId(),
                ticket.getDealingDeskId(),
                ticket.getAccountId(),
                ticket.getCurrencyPairId(),
                ticket.getRate(),
                ticket.getStopRate(),
                ticket.getTakeProfitRate(),
                ticket.getTrailingValue(),
                ticket.getOriginalAmount(),
                ticket.getRemainingAmount(),
                ticket.getReceiveTime(),
                ticket.getModifyTime(),
                ticket.getComment(),
                ticket.getRplInDepositCurrency(),
                ticket.getCommissionInDepositCurrency(),
                ticket.getWeight(),
                ticket.getVersion(),
                ticket.getExternalOrderId());
    }

    /**
     * true if ticket is new,  false if it has to be recovered
     */
    public boolean isNewTicket() {
        return isNewTicket;
    }

    /**
     * the method for UPL recalculation, returns amount in margin currency
     */
    public double updateUpl(final IAccount account,
                            final IQuote quote,
                            final IMMCurrencyConverter converter,
                            final ICurrencyPairsCache currencyPairCache,
                            Optional<CfdParam> cfdParamOptional) {
        double uplInMC;
        double uplInDC;
        // Counter-currency UPL is the remaining amount times the price move, adjusted by
        // computeAmountCc for the CFD parameter. Example: remaining 1000, rate 1.1000 and closing
        // price 1.1050 give 1000 × 0.0050 = 5 before that adjustment; with remaining -1000 the
        // same move gives -5.
        uplInCounterCurrency = FxDealsUtils.computeAmountCc(cfdParamOptional, (remainingAmount * (getPriceToCloseDeal(quote) - getRate())));
        final long mtId = account.getMTId();
        // Throws from Preconditions when no pair links the counter and margin currencies; by then
        // uplInCounterCurrency has already been overwritten while the margin and deposit values
        // are not.
        setSecond2MarginCurrencyPairId(account.getMarginCurrencyID(), currencyPairCache);
        String secondCurrencyId = getSecondCurrencyID(currencyPairCache);
        try {
            // Both conversions start from counter currency. A conversion failure becomes an
            // IllegalStateException before either setter runs, so the stored margin and deposit
            // UPL keep their previous values.
            uplInMC = converter.convertMTCurrency(dealingDeskId, mtId, secondCurrencyId, account.getMarginCurrencyID(), uplInCounterCurrency);
            uplInDC = converter.convertMTCurrency(dealingDeskId, mtId, secondCurrencyId, account.getDepositCurrencyID(), uplInCounterCurrency);
        } catch (final CurrencyConversionException e) {
            throw new IllegalStateException("Unable to convert UPL. dealingDeskId:" + dealingDeskId + " mtId:" + mtId + " first currency:" + secondCurrencyId + " second currency:" + account.getMarginCurrencyID());
        }
        setUplInMarginCurrency(uplInMC);
        setUplInDepositCurrency(uplInDC);

        // Returns the stored value, which the setter has rounded to cents, not the raw converted
        // amount.
        return uplInMarginCurrency;
    }

    /**
     * DC
     */
    public double getCommissionInDepositCurrency() {
        return commissionInDepositCurrency;
    }

    /**
     * Unlike the UPL and RPL setters, the commission is stored without rounding.
     */
    public void setCommissionInDepositCurrency(double commissionInDepositCurrency) {
        setModifyTime();
        this.commissionInDepositCurrency = commissionInDepositCurrency;
    }

    private double getPriceToCloseDeal(IQuote quote) {
        // Asks the quote for the rate of the negated remaining amount, that is, the size of a
        // trade that would close the position. A null quote fails with the ticket's toString in
        // the message.
        return Preconditions.checkNotNull(quote, "quote should not be null for the ticket  %s", this).getRate(-remainingAmount);
    }

    private void setSecond2MarginCurrencyPairId(String marginCurrencyName, ICurrencyPairsCache currencyPairCache) {
        String secondCurrencyName = getSecondCurrencyID(currencyPairCache);
        // -1 marks the case where counter and margin currency are the same and no conversion pair
        // is needed.
        if (marginCurrencyName.equals(secondCurrencyName)) {
            second2MarginCurrencyPairId = -1;
        } else {
            // The pair is looked up as counter/margin first and then in the reverse order
            // margin/counter, so either quoting direction is accepted.
            ICurrencyPair second2MarginCurrencyPair = currencyPairCache.getCurrencyPair(dealingDeskId, secondCurrencyName, marginCurrencyName);
            if (second2MarginCurrencyPair == null) {
                second2MarginCurrencyPair = currencyPairCache.getCurrencyPair(dealingDeskId, marginCurrencyName, secondCurrencyName);
            }

            this.second2MarginCurrencyPairId = Preconditions
                    .checkNotNull(second2MarginCurrencyPair, "There are not currency pairs with: %s and %s", marginCurrencyName, secondCurrencyName)
                    .getId();
        }
    }

    /**
     * MC
     */
    public double getUplInMarginCurrency() {
        return uplInMarginCurrency;
    }

    public void setUplInMarginCurrency(double uplInMarginCurrency) {
        setModifyTime();
        this.uplInMarginCurrency = round(uplInMarginCurrency);
    }

    /**
     * DC
     */
    public double getUplInDepositCurrency() {
        return uplInDepositCurrency;
    }

    public void setUplInDepositCurrency(double uplInDepositCurrency) {
        setModifyTime();
        this.uplInDepositCurrency = round(uplInDepositCurrency);
    }

    /**
     * DC
     */
    public double getRplInDepositCurrency() {
        return rplInDepositCurrency;
    }

    public void setRplInDepositCurrency(double rplInDepositCurrency) {
        setModifyTime();
        this.rplInDepositCurrency = round(rplInDepositCurrency);
    }

    /**
     * Resolves the pair from the current currencyPairId, so after setCurrencyPairId both currency
     * lookups follow the new pair.
     */
    public String getFirstCurrencyID(ICurrencyPairsCache currencyPairCache) {
        return currencyPairCache.getCurrencyPair(getDealingDeskId(), getCurrencyPairId()).getBaseCurrencyId();
    }

    public String getSecondCurrencyID(ICurrencyPairsCache currencyPairCache) {
        return currencyPairCache.getCurrencyPair(dealingDeskId, getCurrencyPairId()).getCounterCurrencyId();
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    private void setModifyTime() {
        // Wall-clock millis, so a modification time restored by the recovery constructor lasts
        // only until the first setter call.
        this.modifyTime = System.currentTimeMillis();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        setModifyTime();
        this.comment = comment;
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        setModifyTime();
        this.accountId = accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairId(long currencyPairId) {
        setModifyTime();
        this.currencyPairId = currencyPairId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        setModifyTime();
        this.rate = rate;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        setModifyTime();
        // The remaining amount is rounded to cents on every update; isClosed then tests it against
        // zero.
        this.remainingAmount = round(remainingAmount);
    }

    /**
     * Shared rounding for the remaining amount, UPL in margin and deposit currency, and RPL, all
     * at FxSpotDeal.CENTS precision.
     */
    private double round(double value) {
        return MathUtility.roundDouble(value, FxSpotDeal.CENTS);
    }

    public double getTrailingValue() {
        return trailingValue;
    }

    public void setTrailingValue(double trailingValue) {
        setModifyTime();
        this.trailingValue = trailingValue;
    }

    public void computeMarginFromWeight(int leverage,
                                        final Optional<CfdParam> cfdParamOptional,
                                        Function<Double, Double> base2depositConverterByCommonRule,
                                        ICurrencyPair currencyPair,
                                        final String marginCurrency) {
        // The precision comes from the margin currency and is passed to both margin formulas.
        final int precision = MathUtility.legacyPrecision(marginCurrency);
        // FxDealsUtils decides the rule: the CFD formula works from the remaining amount and the
        // CFD parameters, the other from weight and leverage. orNull hands null to the CFD formula
        // when the optional is empty.
        if (FxDealsUtils.shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            this.margin = FxDealsUtils.computeCfdMargin(remainingAmount, cfdParamOptional.orNull(), precision);
        } else {
            this.margin = FxDealsUtils.computeMarginFromWeight(weight, leverage, precision);
        }
    }

    public double getMargin() {
        return margin;
    }

    @Override public String toString() {
        // externalOrderId is printed only when it is non-null and non-empty; the other fields
        // always appear.
        return "Ticket{" +
                "ticketId=" + ticketId +
                ", isNewTicket=" + isNewTicket +
                ", dealingDeskId=" + dealingDeskId +
                ", accountId=" + accountId +
                ", currencyPairId=" + currencyPairId +
                ", rate=" + rate +
                ", StopLoss=" + stopRate +
                ", t_value=" + trailingValue +
                ", takeProfit=" + takeProfitRate +
                ", originalAmount=" + originalAmount +
                ", remainingAmount=" + remainingAmount +
                ", receiveTime=" + receiveTime +
                ", comment='" + comment + '\'' +
                ", uplInCounterCurrency=" + uplInCounterCurrency +
                ", uplInMarginCurrency=" + uplInMarginCurrency +
                ", uplInDepositCurrency=" + uplInDepositCurrency +
                ", rplInDepositCurrency=" + rplInDepositCurrency +
                ", commissionInDepositCurrency=" + commissionInDepositCurrency +
                ", second2MarginCurrencyPairId=" + second2MarginCurrencyPairId +
                ", weight=" + weight +
                ", margin=" + margin +
                ((externalOrderId != null && !externalOrderId.isEmpty()) ? ", externalOrderId=" + externalOrderId : "") +
                ", version=" + version +
                '}';
    }

    public double getStopRate() {
        return stopRate;
    }

    public void setStopRate(double stopRate) {
        setModifyTime();
        this.stopRate = stopRate;
    }

    public double getTakeProfitRate() {
        return takeProfitRate;
    }

    public void setTakeProfitRate(double takeProfitRate) {
        setModifyTime();
        this.takeProfitRate = takeProfitRate;
    }

    public double getUplInCounterCurrency() {
        return uplInCounterCurrency;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        setModifyTime();
        this.weight = weight;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        setModifyTime();
        this.version = version;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain Ticket.
        if (o == null || getClass() != o.getClass()) return false;

        final Ticket that = (Ticket) o;

        // Only the id is compared, so two tickets with the same id but different amounts or rates
        // count as equal in sets and maps.
        if (ticketId != that.ticketId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, which keeps hashCode
        // consistent with equals.
        return (int) (ticketId ^ (ticketId >>> 32));
    }

    public boolean isClosed() {
        // A ticket counts as closed when its remaining amount is zero within MathUtility's
        // tolerance; other fields play no part.
        return MathUtility.isEqualZero(remainingAmount);
    }
}
