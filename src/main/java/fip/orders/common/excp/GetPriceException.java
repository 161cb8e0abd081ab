/*
 * Unexpected-error exception raised when a price cannot be obtained, tagged with a market maker id
 * and an error code. toString appends the id, and getMessage appends both the code and the id.
 */
package fip.orders.common.excp;

import fip.utils.core.exception.UnexpectedException;

public class GetPriceException extends UnexpectedException {
    private static final long serialVersionUID = -1652092223947263461L;

    private long marketMakerId;

    public GetPriceException(String message, long marketMakerId, int errorCode) {
        super(errorCode, message);

        this.marketMakerId = marketMakerId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    @Override
    public String toString() {
        return super.toString() + " marketMakerId=" + marketMakerId;
    }

    @Override public String getMessage() {
        return super.getMessage() + " [errorCode=" + this.getErrorCode() + "] marketMakerId="+marketMakerId;
    }
}
