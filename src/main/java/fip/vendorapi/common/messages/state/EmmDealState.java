package fip.vendorapi.common.messages.state;

/**
 * State a deal with a vendor (an external market maker) has moved into.
 */
public enum EmmDealState {
}
