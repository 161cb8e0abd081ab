/*
 * Contract for one record of per-currency-pair commission settings of an introducing broker, with
 * a settable broker id.
 */
package fip.bparties.common;

import fip.base.common.cp.CommissionType;

public interface IIntroducingBrokerCurrencyPairParametersInfo {

    @Deprecated
    String DEFAULT_COMMISSION_TYPE = CommissionType.LOT.getShortName();

    String getRecordId();

    boolean hasIntroducingBrokerId();
    long getIntroducingBrokerId();
    void setIntroducingBrokerId(long introducingBrokerId);
    long getCurrencyPairId();
    double getCurrencyPairCommissionAmount();
    String getCurrencyPairCommissionUnits();
    String getDefaultCommissionCurrencyId();
    String getDefaultCommissionType();

}
