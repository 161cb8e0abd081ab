package com.calravik.core;

/**
 * The platform's client and server applications.
 */
public enum Application {
    CUSTOMER_UI,
    CUSTOMER_UI_LITE,
    CUSTOMER_REPORT_UI,
    DEALER_UI,
    WEB_DEALER_UI,
    WEB_DEALER_BACKEND,
    SYSTEM_UI,
    BACKOFFICE_UI,
    BROKER_UI,
    TEST_APP,
    CONNECTOR_API,
    IMM_CONNECTOR,
    SWORDFISH_UI,
    ISWORDFISH_UI,
    WEBTRADER_UI,
    EXCHANGE_UI,
    BROKER_PORTAL;

    /**
     * The application name that sessions carry; it is the constant's name.
     */
    public String getName() {
        return name();
    }
}
