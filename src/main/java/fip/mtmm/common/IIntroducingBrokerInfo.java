/*
 * Merges the broker-party view and the broker parameter view into one type. It also gives separate
 * access to each part and adds display strings such as dealing desk names and list item
 * descriptions.
 */
package fip.mtmm.common;

import fip.bparties.common.IIntroducingBrokerBP;

public interface IIntroducingBrokerInfo extends IIntroducingBrokerBP, IMTMMIntroducingBrokerParam {

    IIntroducingBrokerBP getIntroducingBroker();

    IMTMMIntroducingBrokerParam getMTMMIntroducingBrokerParam();

    String getGUIBuildName();

    @SuppressWarnings("WeakerAccess")
    String getDealingDeskShortName();

    String getDealingDeskFullName();

    String getFullListItemDescription();

    String getListItemDescription();

    @Override
    String getDeptCode();

    boolean isSocialTradingRt();
}
