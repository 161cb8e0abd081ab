/*
 * Serializable message carrying an id plus a batch of quotes and bank prices, either of which may
 * be empty but never null. The single-item constructors wrap one quote or one price in a singleton
 * list and pair it with an empty list of the other kind. toString caches its text on first use.
 */
package fip.vendorapi.common.messages;

import fip.quotes.common.BankPrices;
import fip.quotes.common.IQuote;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class QuotesPricesBatch implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final Collection<IQuote> quotes;
    private final Collection<BankPrices> prices;

    /**
     * Transient, so the cached text is not serialized and toString rebuilds it after
     * deserialization.
     */
    private transient String batchString;


    public QuotesPricesBatch(long id, Collection<IQuote> quotes, Collection<BankPrices> prices) {
        this.id = id;
        this.quotes = Objects.requireNonNull(quotes, "'quotes' must be not null collection");
        this.prices = Objects.requireNonNull(prices, "'prices' must be not null collection");
    }

    private static String createBatchString(long id, Collection<IQuote> quotes, Collection<BankPrices> prices) {
        final StringBuilder b = new StringBuilder();
        b.append("QuotesPricesBatch{");
        b.append("id=").append(id);
        b.append(", quotes=").append(quotes);
        b.append(", prices=").append(prices);
        b.append('}');
        return b.toString();
    }

    public QuotesPricesBatch(long id, IQuote quote) {
        this(id, Collections.singletonList(Objects.requireNonNull(quote, "quote must be not null")), Collections.emptyList());
    }

    public QuotesPricesBatch(long id, BankPrices price) {
        this(id, Collections.emptyList(), Collections.singletonList(Objects.requireNonNull(price, "price must be not null")));
    }

    public long getId() {
        return id;
    }

    public Collection<IQuote> getQuotes() {
        return quotes;
    }

    public Collection<BankPrices> getPrices() {
        return prices;
    }

    @Override
    public String toString() {
        // Built lazily and cached
        if (batchString == null) {

            // Built once; the collections are stored as passed, so later changes to their contents
            // do not show in the cached text.
            batchString = createBatchString(id, quotes, prices);
        }
        return batchString;
    }

}
