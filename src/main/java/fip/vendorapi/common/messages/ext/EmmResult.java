package fip.vendorapi.common.messages.ext;

import fip.vendorapi.common.messages.requests.RequestBase;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Result a vendor (an external market maker) returns for a request, identified by the bank
 * transaction id; the request it answers is attached once known.
 */
public abstract class EmmResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long bankTransactionId;

    @Nullable
    RequestBase request;

    protected EmmResult(long bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    public long getBankTransactionId() {
        return bankTransactionId;
    }

    @Nullable
    public RequestBase getRequest() {
        return request;
    }

    public void setRequest(@Nullable RequestBase request) {
        this.request = request;
    }

    /**
     * Turns the result into the parameters the order processing applies to the order.
     */
    public abstract Serializable process();
}
