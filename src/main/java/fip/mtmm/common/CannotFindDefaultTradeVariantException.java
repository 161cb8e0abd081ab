package fip.mtmm.common;

import javax.annotation.Nullable;

/**
 * Thrown when no default Trade variant can be found for a trade set.
 */
public class CannotFindDefaultTradeVariantException extends Exception {

    private static final long serialVersionUID = -6839414837061819493L;

    /**
     * May be null, because the constructor accepts and stores a null id as it is.
     */
    @Nullable
    private final Long tradeSetId;

    public CannotFindDefaultTradeVariantException(final Long tradeSetId, @Nullable final Throwable cause) {
        // A null id shows as "null" in the message, since %s prints it that way.
        super(String.format("Cannot find default Trade variant for tradeSetId=%s.", tradeSetId), cause);
        this.tradeSetId = tradeSetId;
    }

    @Nullable
    public Long getTradeSetId() {
        return tradeSetId;
    }
}
