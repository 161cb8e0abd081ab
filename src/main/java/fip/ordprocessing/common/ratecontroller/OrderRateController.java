/*
 * Decides whether an order's requested rate lies within the allowed band around the current quote,
 * per order type. The currency pair and rate-control parameters are looked up in the caches by
 * account. The parameters may then be replaced by a copy with a zero auto rate (LIMIT_FOK) or one
 * computed from the account's score. Each check picks a helper for the order type, asks it for the
 * min and max rate of the order's side, and compares the rate against them, with stop checks
 * adding a trailing-distance test first. One entry point records failures in a reject description
 * and returns a boolean; the other throws OrderCheckException.
 */
package fip.ordprocessing.common.ratecontroller;

import com.google.common.base.Preconditions;

import fip.accounts.common.AccountsUtils;
import fip.accounts.common.IAccount;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlParams;
import fip.orders.common.IOrderConstants;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.OrderType;
import fip.orders.common.RejectDescriptionBuilder;
import fip.orders.common.excp.OrderCheckException;
import fip.quotes.common.IQuote;
import fip.utils.core.util.MathUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderRateController implements IOrderRateController {
    private static final Logger logger = LoggerFactory.getLogger(OrderRateController.class);

    private final IRateControlCache rateControlParamsCache;
    private final ICurrencyPairsCache currencyPairCache;

    /**
     * Filled in the constructor and only read afterwards. A type with no entry, such as OCO
     * itself, gets a null helper, which makes its rate check fail and its range string empty; that
     * is why OCO is split into LIMIT and STOP parts before checking.
     */
    private final Map<OrderType, IOrderRateHelper> orderRateHelpers = new HashMap<OrderType, IOrderRateHelper>();

    public OrderRateController(ICurrencyPairsCache currencyPairCache, IRateControlCache rateControlParamsCache) {
        this.currencyPairCache = currencyPairCache;
        this.rateControlParamsCache = rateControlParamsCache;
        // The three market-like types each get their own MarketOrderRateHelper instance, so they
        // share the same bounds logic; LIMIT and STOP have dedicated helpers.
        orderRateHelpers.put(OrderType.MARKET, new MarketOrderRateHelper());
        orderRateHelpers.put(OrderType.LIMIT_FOK, new MarketOrderRateHelper());
        orderRateHelpers.put(OrderType.LIMIT_FOK_WITH_AGBR, new MarketOrderRateHelper());
        orderRateHelpers.put(OrderType.LIMIT, new LimitOrderRateHelper());
        orderRateHelpers.put(OrderType.STOP, new StopOrderRateHelper());
    }

    /**
     * Checks the rate of a particular order.
     *
     * OCO orders are checked as a limit part and a stop part.
     *
     * @return true if order's rate is in limit
     */
    @Override
    public boolean checkRate(OrderParams orderParams, IAccount account, IQuote quote, boolean isUseRtScoring, double minAutoRate, double maxAutoRate, long maxNumWins, RejectDescriptionBuilder rejectDescriptionBuilder) {
        IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(), orderParams.getCurrencyPairId());
        RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(), orderParams.getCurrencyPairId(), account.getMMId());
        // Override order: LIMIT_FOK always gets an auto rate of zero, even with real-time scoring
        // on. Otherwise, only market orders under scoring get a score-based rate.
        // LIMIT_FOK_WITH_AGBR is not matched by the first branch, so it keeps the cached
        // parameters unless the scoring branch takes it.
        if (OrderType.LIMIT_FOK.equals(orderParams.getOrderType())) {
            rejectDescriptionBuilder.value("agbr", "no agbr");
            rateControlParams = createRateControlParamsWithAutoRate(rateControlParams, 0);
        } else if (isUseRtScoring && orderParams.isMarketOrder()) {
            rejectDescriptionBuilder.value("agbr", "fromScore");
            rateControlParams = createRateControlParamsFromScore(account, rateControlParams, minAutoRate, maxAutoRate, maxNumWins);
        }

        boolean isBuyDirection = orderParams.isBuyDirection();

        boolean result;
        // An OCO order is checked as its limit rate under LIMIT bounds, then as its stop rate and
        // trailing value under STOP bounds. Because of &&, the stop part and its builder values
        // are evaluated only when the limit part passes. Both parts use the same side and
        // parameters.
        if (orderParams.isOCOOrder()) {
            result = checkRateImpl(OrderType.LIMIT, orderParams.getLimitRate(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder.value("orderType", OrderType.OCO).value("brotherOrderType", OrderType.LIMIT))
                    && checkRateImpl(OrderType.STOP, orderParams.getStopRate(), orderParams.getTrailingPips(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder.value("orderType", OrderType.OCO).value("brotherOrderType", OrderType.STOP));
        } else {
            result = checkRateImpl(orderParams.getOrderType(), orderParams.getOrderRate(), orderParams.getTrailingPips(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder.value("orderType", orderParams.getOrderType()));
        }
        return result;
    }

    /**
     * Computes the auto rate with AccountsUtils from the account and the minAutoRate, maxAutoRate
     * and maxNumWins limits, then installs it in a copy of the parameters.
     */
    private RateControlParams createRateControlParamsFromScore(IAccount account, RateControlParams params, double minAutoRate, double maxAutoRate, long maxNumWins) {
        double autoRate = AccountsUtils.computeAutoGoodBadRate(account, minAutoRate, maxAutoRate, maxNumWins);
        RateControlParams rateControlParams = createRateControlParamsWithAutoRate(params, autoRate);
        logger.debug("createRateControlParamsFromScore. PLDiffInMarginCurrency:{} Auto Good/Bad rate:{} rateControlParams:{}", account.getPLDiffInMarginCurrency(), autoRate, rateControlParams);
        return rateControlParams;
    }

    /**
     * Builds a new object and leaves the passed params untouched. Every field is copied except
     * two: one becomes autoRate times the auto-rate factor and the next becomes autoRate itself.
     * For example, autoRate 2 with factor 1.5 gives 3.0 and 2, and autoRate 0 zeroes both.
     */
    private RateControlParams createRateControlParamsWithAutoRate(RateControlParams params, double autoRate) {
        return new RateControlParams(params.getMarketMakerId(), params.getCurrencyPairId(),
                params.getClientTierId(), autoRate * params.getAutoRateFactor(), autoRate,
                params.getManualMarketDelay(), params.getSemiAutoMarketDelay(),
                params.getLimitDifference(), params.getManualLimitDelay(), params.getSemiAutoLimitDelay(),
                params.getStopDifference(), params.getManualStopDelay(), params.getSemiAutoStopDelay(), params.getAutoRateFactor());
    }

    /**
     * Gives the allowed range as text using the cached parameters as loaded. Unlike checkRate, it
     * applies neither the LIMIT_FOK zero rate nor the score-based rate, and it ignores trailing
     * values. For OCO, the limit and stop strings are joined with no separator.
     */
    @Override
    public String getCheckRateString(OrderParams orderParams, IAccount account, IQuote quote) {
        IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(), orderParams.getCurrencyPairId());
        RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(), orderParams.getCurrencyPairId(), account.getMMId());

        boolean isBuyDirection = orderParams.isBuyDirection();
        String result;

        if (orderParams.isOCOOrder()) {
            result = getCheckRateString(OrderType.LIMIT, orderParams.getLimitRate(), isBuyDirection, currencyPair, rateControlParams, quote)
                    + getCheckRateString(OrderType.STOP, orderParams.getStopRate(), isBuyDirection, currencyPair, rateControlParams, quote);
        } else {
            result = getCheckRateString(orderParams.getOrderType(), orderParams.getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote);
        }
        return result;
    }

    /**
     * Formats the rate with the helper's min and max for the chosen side, e.g. "(rate, minBuyRate,
     * maxBuyRate)=(1.1, 1.0, 1.2)". Returns an empty string when the order type has no helper.
     */
    private String getCheckRateString(OrderType orderType, double rate, boolean isBuyDirection, IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote) {
        IOrderRateHelper helper = getOrderRateHelper(orderType);
        String result = "";

        if (helper != null) {
            if (isBuyDirection) {
                result = "(rate, minBuyRate, maxBuyRate)=(" + rate + ", " + helper.getMinBuyOrderRate(rateControlParams, currencyPair, quote) + ", "
                        + helper.getMaxBuyOrderRate(rateControlParams, currencyPair, quote) + ")";
            } else {
                result = "(rate, minSellRate, maxSellRate)=(" + rate + ", " + helper.getMinSellOrderRate(rateControlParams, currencyPair, quote) + ", "
                        + helper.getMaxSellOrderRate(rateControlParams, currencyPair, quote) + ")";
            }
        }
        return result;
    }

        /**
     * @param orders            received / recreated orders
     *
     * @throws fip.orders.common.excp.OrderCheckException   throws if order's price is not within acceptable price range
     * @throws IllegalArgumentException                     incorrect parameters passed. See the body of method for more details.
     */
    @Override
    public void checkRate(Order[] orders, IAccount account, IQuote quote, boolean isUseRtScoring, double minAutoRate, double maxAutoRate, long maxNumWins) throws OrderCheckException {
        // Unlike the OrderParams variant, the currency pair is taken from the quote. An empty
        // array fails at orders[0] with ArrayIndexOutOfBoundsException whichever way the scoring
        // test resolves.
        IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(), quote.getCurrencyPairId());
        RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(), quote.getCurrencyPairId(), account.getMMId());
        // Score-based parameters apply only to a lone order that is neither pending nor LIMIT_FOK;
        // a pair always keeps the cached rate unless its first order is LIMIT_FOK, which is zeroed
        // below.
        if (isUseRtScoring && ((orders.length == 1) && !(orders[0].isPendingOrder()) && !OrderType.LIMIT_FOK.equals(orders[0].getOrderType()))) {
            rateControlParams = createRateControlParamsFromScore(account, rateControlParams, minAutoRate, maxAutoRate, maxNumWins);
        }

        if (OrderType.LIMIT_FOK.equals(orders[0].getOrderType())) {
            rateControlParams = createRateControlParamsWithAutoRate(rateControlParams, 0);
        }

        // The side of the first order is used for both parts of a pair.
        boolean isBuyDirection = orders[0].isBuyDirection();
        // Two orders are treated as a limit/stop pair. Any other length, including three or more,
        // checks only orders[0].
        if (orders.length == 2) {

            //in this case we have order contingency
            //contingency should has limit, stop orders

            Order limit = orders[0];
            Order stop = orders[1];
            // If the second order is the limit, the two are swapped, and the first must then be a
            // stop; otherwise checkArgument throws IllegalArgumentException with the pair in the
            // message.
            if (orders[1].isLimitOrder()) {
                limit = orders[1];
                stop = orders[0];
                Preconditions.checkArgument(stop.isStopOrder(), " only pair from limit/stop allowed, this pair is not allowed %s", Arrays.toString(orders));
            }

            Order problemOrder = null;
            RejectDescriptionBuilder rejectDescriptionBuilder;
            // The builder variable is assigned inside each condition, so after this chain it holds
            // the description of the last check that ran: the limit one if the limit failed,
            // otherwise the stop one. The stop part is checked only when the limit part passes, so
            // problemOrder names the first failing part.
            if (!checkRateImpl(OrderType.LIMIT, limit.getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder = RejectDescriptionBuilder.create("checkRate").value("orderType", OrderType.LIMIT)))
                problemOrder = limit;
            else if (!checkRateImpl(OrderType.STOP, stop.getOrderRate(), stop.getTrailingPips(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder = RejectDescriptionBuilder.create("checkRate").value("orderType", OrderType.STOP)))
                problemOrder = stop;

            if (problemOrder != null) {
                // The range text covers both parts and goes only to the debug log, not into the
                // exception.
                String rateRange = getCheckRateString(OrderType.LIMIT, limit.getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote) +
                        getCheckRateString(OrderType.STOP, stop.getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote);
                String message = "Pending order rate(s) ";
                // A positive master order id marks the failing order as a contingent part. This
                // selects the message prefix, and the CONTINGENT_PART_TOO_CLOSE_REASON code
                // instead of PRICE_TOO_CLOSE_TO_MARKET_PRICE.
                if (problemOrder.getMasterOrderId() > 0) {
                    message = "Rate(s) of contingent part";
                }
                message += "(limit " + limit.getOrderRate() + ", stop " + stop.getOrderRate() + ") is too close to current market rate or not in the acceptable range, quoteId=" + quote.getId() + ", bid=" + quote.getBid() + ", ask=" + quote.getAsk();
                logger.debug("{} rateRange: {}", message, rateRange);
                throw new OrderCheckException(message, (problemOrder.getMasterOrderId() > 0) ? IOrderConstants.CONTINGENT_PART_TOO_CLOSE_REASON : IOrderConstants.PRICE_TOO_CLOSE_TO_MARKET_PRICE, problemOrder, rejectDescriptionBuilder);
            }
        } else {
            RejectDescriptionBuilder rejectDescriptionBuilder;
            // The single order is checked with its own type's helper and its trailing value. An
            // unmapped type fails and is reported the same way as an out-of-range rate.
            if (!checkRateImpl(orders[0].getOrderType(), orders[0].getOrderRate(), orders[0].getTrailingPips(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder = RejectDescriptionBuilder.create("checkRate").value("orderType", orders[0].getOrderType()))) {
                String message = "Pending order rate(s) ";
                Order problemOrder = orders[0];
                if (problemOrder.getMasterOrderId() > 0) {
                    message = "Rate(s) of contingent part";
                }

                String rateRange = getCheckRateString(problemOrder.getOrderType(), orders[0].getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote);

                message += "(" + problemOrder.getOrderType() + " " + problemOrder.getOrderRate() + ") is too close to current market rate, quoteId=" + quote.getId() + ", bid=" + quote.getBid() + ", ask=" + quote.getAsk();
                logger.debug("{} rateRange: {}", message, rateRange);
                throw new OrderCheckException(message, (problemOrder.getMasterOrderId() > 0) ? IOrderConstants.CONTINGENT_PART_TOO_CLOSE_REASON : IOrderConstants.PRICE_TOO_CLOSE_TO_MARKET_PRICE, problemOrder, rejectDescriptionBuilder);
            }
        }
    }

    /**
     * Looks for the proper {@link fip.ordprocessing.common.ratecontroller.IOrderRateHelper} implementation
     * depending on a particular {@link fip.orders.common.OrderType}
     *
     * @param orderType   particular order type
     * @return            the helper
     */
    protected IOrderRateHelper getOrderRateHelper(OrderType orderType) {
        return orderRateHelpers.get(orderType);
    }

    protected IRateControlCache getRateControlParamsCache() {
        return rateControlParamsCache;
    }

    protected ICurrencyPairsCache getCurrencyPairCache() {
        return currencyPairCache;
    }

    /**
     * Adds the trailing test for STOP orders ahead of the band check. The configured stop
     * difference, in pips, is turned into a price distance, and a non-zero trailing value below it
     * fails. For example, stop difference 10 with pip price 0.0001 gives 0.001, so a trailing
     * value of 0.0005 is rejected, while a trailing value of 0 skips the test. Other types, and
     * stops that pass, go on to the band check.
     */
    private boolean checkRateImpl(OrderType orderType, double rate, double trailingValue, boolean isBuyDirection, IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote,
                                  RejectDescriptionBuilder rejectDescriptionBuilder) {
        double stopDifference = rateControlParams.getStopDifference() * currencyPair.getPipPrice();

        if (OrderType.STOP.equals(orderType)
                && !MathUtility.isEqualZero(trailingValue)
                && MathUtility.compare(trailingValue, stopDifference) < 0) {
            logger.info("OrderRateController.checkRateImpl: trailingValue check fail. trailingValue={} < stopDifference={}", trailingValue, rateControlParams.getStopDifference());
            rejectDescriptionBuilder.value("trailingValue", trailingValue).value("stopDifference", stopDifference);
            return false;
        }
        return checkRateImpl(orderType, rate, isBuyDirection, currencyPair, rateControlParams, quote, rejectDescriptionBuilder);
    }

    /**
     * Takes the helper's min and max rate for the order's side and accepts the rate when
     * lowerBound <= rate <= upperBound, both ends inclusive, as judged by MathUtility.compare. A
     * hundredth of the pip price is passed as the precision argument; for example, pip price
     * 0.0001 gives 0.000001. With no helper it returns false and adds nothing to the builder.
     */
    private boolean checkRateImpl(OrderType orderType, double rate, boolean isBuyDirection, IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote,
                                  RejectDescriptionBuilder rejectDescriptionBuilder) {
        IOrderRateHelper helper = getOrderRateHelper(orderType);
        boolean result = false;
        double precision = currencyPair.getPipPrice() / 100;
        if (helper != null) {
            double lowerBound;
            double upperBound;
            if (isBuyDirection) {
                lowerBound = helper.getMinBuyOrderRate(rateControlParams, currencyPair, quote);
                upperBound = helper.getMaxBuyOrderRate(rateControlParams, currencyPair, quote);
            } else {
                lowerBound = helper.getMinSellOrderRate(rateControlParams, currencyPair, quote);
                upperBound = helper.getMaxSellOrderRate(rateControlParams, currencyPair, quote);
            }
            result = MathUtility.compare(lowerBound, rate, precision) <= 0 && MathUtility.compare(rate, upperBound, precision) <= 0;
            double autoBadRate = rateControlParams.getAutoBadRate();
            // The market rate is the ask for a buy and the bid for a sell; it is only reported and
            // takes no part in the decision.
            double marketRate = isBuyDirection ? quote.getAsk() : quote.getBid();

            //collect rejection info
            if (!result) {
                logger.debug("checkRateImpl: failed {} <= {} <= {}", lowerBound, rate, upperBound);
                rejectDescriptionBuilder.value("autoRate", autoBadRate).value("orderRate", rate).value("marketRate", marketRate);
            }
            logger.info("checkRateImpl: autoRate={}, orderRate={}, marketRate={} result={}", autoBadRate, rate, marketRate, result);

        }
        return result;
    }

}
