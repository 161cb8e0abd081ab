/*
 * Immutable price level with an amount and an integer time delta, serializable for transfer. Every
 * path ends in the main constructor, which rejects negative prices; the deprecated two-argument
 * form sets the delta to 0, and the withPrice(...).andAmount(...) builder sets it to
 * Integer.MIN_VALUE.
 */
package fip.quotes.common;

import com.calravik.common.utils.FormatUtils;

import java.io.Serializable;

/**
 * Price level "pair" with amount
 */
public class PriceBand implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double price;
    private final double amount;
    private final int timeDelta;

    public PriceBand(double price, double amount, int timeDelta) {
        // Zero is allowed; only values below zero throw IllegalArgumentException.
        if (price < 0) {
            throw new IllegalArgumentException(String.format("Can't create priceBand with negative price (%s)", price));
        }
        this.price = price;
        this.amount = amount;
        this.timeDelta = timeDelta;
    }

    @Deprecated
    public PriceBand(double price, double amount) {
        this(price, amount, 0);
    }

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public int getTimeDelta() {
        return timeDelta;
    }

    public static Builder withPrice(double price) {
        return new Builder(price);
    }

    public static class Builder {
        private final double price;

        public Builder(double price) {
            this.price = price;
        }

        /**
         * Goes through the main constructor, so the negative-price check happens here rather than
         * in withPrice.
         */
        public PriceBand andAmount(double amount) {
            return new PriceBand(price, amount, Integer.MIN_VALUE);
        }
    }

    @Override
    public String toString() {
        return "PriceBand{" +
                "price=" + FormatUtils.format(price) +
                ", amount=" + FormatUtils.format(amount) +
                ", timeDelta=" + timeDelta +
                '}';
    }
}
