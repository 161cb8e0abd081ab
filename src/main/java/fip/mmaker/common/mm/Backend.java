/*
 * Two backend kinds a MarketMaker reports through getBackend.
 */
package fip.mmaker.common.mm;

public enum  Backend {
    FIP, FXB
}
