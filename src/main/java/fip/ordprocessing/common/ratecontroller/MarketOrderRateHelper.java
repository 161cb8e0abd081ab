package fip.ordprocessing.common.ratecontroller;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.RateControlParams;
import fip.quotes.common.IQuote;

/**
 * Rate range of market orders (and of fill-or-kill limit orders): the requested rate may differ
 * from the current market rate (ask for buy, bid for sell) by the auto good/bad rates, set in pips.
 * The auto bad rate bounds the side where the requested rate is better for the trader than the
 * market, the auto good rate the side where it is worse. For example, a buy with ask 1.1000, pip
 * 0.0001, auto bad rate 2 and auto good rate 3 may request from 1.0998 to 1.1003.
 */
public class MarketOrderRateHelper implements IOrderRateHelper {

    @Override
    public double getMinBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getAsk() - rateControlParams.getAutoBadRate() * currencyPair.getPipPrice();
    }

    @Override
    public double getMaxBuyOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getAsk() + rateControlParams.getAutoGoodRate() * currencyPair.getPipPrice();
    }

    @Override
    public double getMinSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getBid() - rateControlParams.getAutoGoodRate() * currencyPair.getPipPrice();
    }

    @Override
    public double getMaxSellOrderRate(RateControlParams rateControlParams, IMMCurrencyPair currencyPair, IQuote quote) {
        return quote.getBid() + rateControlParams.getAutoBadRate() * currencyPair.getPipPrice();
    }
}
