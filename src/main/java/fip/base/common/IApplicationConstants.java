/*
 * Gives the getName() result of each listed Application constant a String constant. The values are
 * computed when this interface is initialized, not at compile time, so they follow whatever
 * Application reports and cannot serve as switch case labels or annotation values.
 */
package fip.base.common;

import com.calravik.core.Application;

public interface IApplicationConstants
{
    String CUSTOMER_APP_NAME = Application.CUSTOMER_UI.getName();
    String CUSTOMER_LITE_APP_NAME = Application.CUSTOMER_UI_LITE.getName();
    String CUSTOMER_REPORT_APP_NAME = Application.CUSTOMER_REPORT_UI.getName();
    String DEALER_APP_NAME = Application.DEALER_UI.getName();
    String WEB_DEALER_APP_NAME = Application.WEB_DEALER_UI.getName();
    String WEB_DEALER_BACKEND_APP_NAME = Application.WEB_DEALER_BACKEND.getName();
    String SYSTEM_APP_NAME = Application.SYSTEM_UI.getName();
    String BACKOFFICE_APP_NAME = Application.BACKOFFICE_UI.getName();
    String IBROKER_APP_NAME = Application.BROKER_UI.getName();
    String TEST_APP_NAME = Application.TEST_APP.getName();
    String CONNECTOR_APP_NAME = Application.CONNECTOR_API.getName();
    /**
     * From here on the constant names follow the Application names without the _APP_NAME suffix,
     * but the values are of the same kind.
     */
    String IMM_CONNECTOR = Application.IMM_CONNECTOR.getName();
    String SWORDFISH_UI = Application.SWORDFISH_UI.getName();
    String ISWORDFISH_UI = Application.ISWORDFISH_UI.getName();
    String WEBTRADER_UI = Application.WEBTRADER_UI.getName();
    String EXCHANGE_UI = Application.EXCHANGE_UI.getName();
    String BROKER_PORTAL = Application.BROKER_PORTAL.getName();

}
