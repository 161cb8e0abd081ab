package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

/**
 * Range of rates allowed for one kind of order, worked out from the current quote, the currency
 * pair's pip and the rate control settings. Both bounds are inclusive.
 */
public interface IOrderRateHelper {

    double getMinBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote);

    double getMaxBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote);

    double getMinSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote);

    double getMaxSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote);
}
