package fip.ordprocessing.common.ratecontroller;

import fip.accounts.common.IAccount;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.RejectDescriptionBuilder;
import fip.orders.common.excp.OrderCheckException;
import fip.quotes.common.IQuote;

/**
 * Checks that order rates lie in the range the rate control settings of the account's market maker
 * allow around the current quote.
 */
public interface IOrderRateController {

    /**
     * Checks the rate of the order described by {@code orderParams}; the reasons of a failure are
     * added to {@code rejectDescriptionBuilder}.
     *
     * @return true if the order's rate is in the allowed range
     */
    boolean checkRate(OrderParams orderParams, IAccount account, IQuote quote, boolean isUseRtScoring, double minAutoRate,
                      double maxAutoRate, long maxNumWins, RejectDescriptionBuilder rejectDescriptionBuilder);

    /**
     * Describes the order's rate and the allowed range, for logs and messages.
     */
    String getCheckRateString(OrderParams orderParams, IAccount account, IQuote quote);

    /**
     * Checks the rates of an order or of a limit/stop pair of orders.
     *
     * @throws OrderCheckException if a rate is not in the allowed range
     */
    void checkRate(Order[] orders, IAccount account, IQuote quote, boolean isUseRtScoring, double minAutoRate,
                   double maxAutoRate, long maxNumWins) throws OrderCheckException;
}
