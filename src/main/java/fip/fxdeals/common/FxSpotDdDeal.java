package fip.fxdeals.common;

import java.util.Date;
import java.util.StringJoiner;

import javax.annotation.Nullable;

/**
 * A FxSpot Deal, executed in Double Dealing.
 *
 */
public class FxSpotDdDeal extends FxSpotDeal {

    private static final long serialVersionUID = -1316450450301134098L;
    /** The execution price on the double dealing side. */
    private final double ddExecPrice;

    /** The source of the deal, may be null. */
    @Nullable
    private final String source;

    /**
     * Instantiates a new fx deal double dealing.
     *
     * @param dealId the deal id
     * @param rdealId the rdeal id
     * @param dealingDeskId the dealing desk id
     * @param currencyPairId the currency pair id
     * @param amount the amount
     * @param rate the rate
     * @param accountId the account id
     * @param weight the weight
     * @param lotSize the lot size
     * @param execDate the execution date
     * @param ddExecPrice the dd exec price
     * @param source the source
     */
    public FxSpotDdDeal(final long dealId, final long rdealId, final long dealingDeskId, final long currencyPairId,
            final double amount, final double rate, final long accountId, final double weight,
            final int lotSize, final Date execDate, final double ddExecPrice, @Nullable final String source) {
        // Passes null and two zeros for the parent fields this deal type does not take.
        super(dealId, rdealId, dealingDeskId, currencyPairId, amount, rate, null, accountId, 0, 0, weight, lotSize, execDate);
        this.ddExecPrice = ddExecPrice;
        this.source = source;
    }

    /**
     * Instantiates a new fx deal double dealing.
     *
     * @param deal the FxSpotDeal
     * @param ddExecPrice the ddExecPrice
     * @param source the source
     */
    public FxSpotDdDeal(final FxSpotDeal deal, final double ddExecPrice, @Nullable final String source) {
        // Copies the parent deal, then adds the double-dealing fields.
        super(deal);
        this.ddExecPrice = ddExecPrice;
        this.source = source;
    }

    /**
     * Gets the dd exec price
     *
     * @return the ddExecPrice
     */
    public double getDdExecPrice() {
        return ddExecPrice;
    }

    /**
     * Gets the source
     *
     * @return the source
     */
    @Nullable
    public String getSource() {
        return source;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return new StringJoiner(", ", super.toString() + "[", "]").add("ddExecPrice=" + ddExecPrice)
                .add("source=" + source).toString();
    }

    /** {@inheritDoc} */
    @Override
    public FxSpotDdDeal clone() {
        // The cast holds because a clone keeps the runtime class of this object.
        return (FxSpotDdDeal) super.clone();
    }
}
