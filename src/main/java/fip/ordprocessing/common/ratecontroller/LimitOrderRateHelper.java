package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

/**
 * Rate range of limit orders: a buy limit lies at least the limit difference (in pips) below the
 * ask, a sell limit at least the limit difference above the bid; the far end is the pair's
 * minimal or maximal possible rate. For example, with ask 1.1000, pip 0.0001 and limit difference
 * 5 a buy limit may be placed at 1.0995 or lower.
 */
public class LimitOrderRateHelper implements IOrderRateHelper {

    @Override
    public double getMinBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return currencyPair.getMinPossibleRate();
    }

    @Override
    public double getMaxBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getAsk() - rateControlParams.getLimitDifference() * currencyPair.getPipPrice();
    }

    @Override
    public double getMinSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getBid() + rateControlParams.getLimitDifference() * currencyPair.getPipPrice();
    }

    @Override
    public double getMaxSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return currencyPair.getMaxPossibleRate();
    }
}
