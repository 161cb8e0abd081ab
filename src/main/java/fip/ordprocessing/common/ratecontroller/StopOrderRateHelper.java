package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

/**
 * Rate range of stop orders: a buy stop lies at least the stop difference (in pips) above the
 * ask, a sell stop at least the stop difference below the bid; the far end is the pair's maximal
 * or minimal possible rate. For example, with bid 1.1000, pip 0.0001 and stop difference 10 a sell
 * stop may be placed at 1.0990 or lower.
 */
public class StopOrderRateHelper implements IOrderRateHelper {

    @Override
    public double getMinBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getAsk() + rateControlParams.getStopDifference() * currencyPair.getPipPrice();
    }

    @Override
    public double getMaxBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return currencyPair.getMaxPossibleRate();
    }

    @Override
    public double getMinSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return currencyPair.getMinPossibleRate();
    }

    @Override
    public double getMaxSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getBid() - rateControlParams.getStopDifference() * currencyPair.getPipPrice();
    }
}
