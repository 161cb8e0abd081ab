package fip.fxdeals.common;

/**
 * Interface for {@link fip.fxdeals.common.RDeal} listeners
 */
public interface RDealListener {
    /**
     * Called when the deal is changed.
     */
    void onChange(RDeal rdeal);

    /**
     * Called when the deal is closed.
     */
    void onClose(RDeal rdeal);
}
