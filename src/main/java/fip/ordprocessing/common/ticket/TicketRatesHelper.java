/*
 * Routes a triple of take profit, stop loss and trailing value, where NaN means not given, to one
 * of three visitor callbacks. The builder fills the triple with NaN defaults, and change inspects
 * which parts are set before choosing the callback.
 */
package fip.ordprocessing.common.ticket;

import com.calravik.core.func.Triple;

public final class TicketRatesHelper {

    private TicketRatesHelper() {
    }

    public static TripleBuilder builder() {
        return new TripleBuilder();
    }

    public static <E extends Throwable> void change(
            Triple<Double, Double, Double> rates,
            WhatChanged<E> visitor
    ) throws E {
        final Double takeProfit = rates.first();
        final Double stopLoss = rates.second();
        final Double trailingPipsValue = rates.third();
        if (takeProfit.isNaN() && stopLoss.isNaN() && trailingPipsValue.isNaN()) {
            // ничего не хотят менять
            return;
        }
        // Example: take profit 1.2 with both stop values NaN goes to
        // changeTicketTakeProfitRate(1.2); take profit NaN with stop loss 1.1 goes to
        // changeTicketStopRates(1.1, NaN), so an unset stop part arrives as NaN.
        if (!takeProfit.isNaN() && (!stopLoss.isNaN() || !trailingPipsValue.isNaN())) {
            // задан тейк-профит и хотя бы один из стоп-параметров
            visitor.changeTicketParams(stopLoss, trailingPipsValue, takeProfit);
        } else if (takeProfit.isNaN()) {
            // заданы только стоп-параметры
            visitor.changeTicketStopRates(stopLoss, trailingPipsValue);
        } else {
            // задан только тейк-профит
            visitor.changeTicketTakeProfitRate(takeProfit);
        }
    }


    /**
     * The type parameter lets a visitor throw a checked exception, which change rethrows through
     * its throws E clause.
     */
    public interface WhatChanged<E extends Throwable> {

        void changeTicketStopRates(
                double stopLoss,
                double trailingPipsValue
        ) throws E;

        void changeTicketTakeProfitRate(
                double takeProfit
        ) throws E;

        /**
         * Stop loss and trailing value come before take profit here, unlike the order of the
         * triple.
         */
        void changeTicketParams(
                double stopLoss,
                double trailingPipsValue,
                double takeProfit
        ) throws E;
    }

    public static final class TripleBuilder {
        private Double takeProfit = Double.NaN;
        private Double stopLoss = Double.NaN;
        private Double trailingPipsValue = Double.NaN;

        public TripleBuilder() {
        }

        public Triple<Double, Double, Double> build() {
            return Triple.of(
                    takeProfit,
                    stopLoss,
                    trailingPipsValue
            );
        }

        /**
         * Any double is stored, so passing NaN marks the field as not given again.
         */
        public TripleBuilder takeProfit(double newTakeProfit) {
            takeProfit = newTakeProfit;
            return this;
        }

        public TripleBuilder stopLoss(double newStopLoss) {
            stopLoss = newStopLoss;
            return this;
        }

        public TripleBuilder trailingPipsValue(double newTrailingPipsValue) {
            trailingPipsValue = newTrailingPipsValue;
            return this;
        }
    }
}
