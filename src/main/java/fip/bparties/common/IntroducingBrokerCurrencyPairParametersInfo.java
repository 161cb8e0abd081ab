/*
 * Holds a copy of one currency pair's commission parameters for an introducing broker, taken field
 * by field from another instance of the same interface. Every field is final except the broker id,
 * which can be set after construction, and a broker id of zero or less counts as absent.
 */
package fip.bparties.common;

import java.io.Serializable;
import java.util.Objects;

public class IntroducingBrokerCurrencyPairParametersInfo implements IIntroducingBrokerCurrencyPairParametersInfo, Serializable {
    private static final long serialVersionUID = 1L;
    private final String recordId;
    private final long currencyPairId;
    private final double currencyPairCommissionAmount;
    private final String currencyPairCommissionUnits;
    private final String defaultCommissionCurrencyId;
    private final String defaultCommissionType;
    /**
     * Zero when the source had no broker id; it is the only field that can change after
     * construction.
     */
    private long introducingBrokerId;

    public IntroducingBrokerCurrencyPairParametersInfo(IIntroducingBrokerCurrencyPairParametersInfo other) {
        // A null source throws NullPointerException before any field is read.
        Objects.requireNonNull(other);

        this.recordId = other.getRecordId();
        this.currencyPairId = other.getCurrencyPairId();
        this.currencyPairCommissionAmount = other.getCurrencyPairCommissionAmount();
        this.currencyPairCommissionUnits = other.getCurrencyPairCommissionUnits();
        this.defaultCommissionCurrencyId = other.getDefaultCommissionCurrencyId();
        this.defaultCommissionType = other.getDefaultCommissionType();

        // The source's id is read only when the source reports one, so a source without an id
        // gives 0, and hasIntroducingBrokerId here returns false for it.
        this.introducingBrokerId = other.hasIntroducingBrokerId() ? other.getIntroducingBrokerId() : 0;
    }

    /**
     * Any value is stored as given; setting 0 or a negative id makes hasIntroducingBrokerId return
     * false.
     */
    @Override
    public void setIntroducingBrokerId(long introducingBrokerId) {
        this.introducingBrokerId = introducingBrokerId;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    /**
     * Only strictly positive ids count, e.g. 5 gives true while 0 and -1 give false.
     */
    @Override
    public boolean hasIntroducingBrokerId() {
        return introducingBrokerId > 0;
    }

    @Override
    public long getIntroducingBrokerId() {
        return introducingBrokerId;
    }

    @Override
    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public double getCurrencyPairCommissionAmount() {
        return currencyPairCommissionAmount;
    }

    @Override
    public String getCurrencyPairCommissionUnits() {
        return currencyPairCommissionUnits;
    }

    @Override
    public String getDefaultCommissionCurrencyId() {
        return defaultCommissionCurrencyId;
    }

    @Override
    public String getDefaultCommissionType() {
        return defaultCommissionType;
    }

    @Override
    public String toString() {
        return "IntroducingBrokerCurrencyPairParametersInfo{" +
                "recordId='" + recordId + '\'' +
                ", currencyPairId=" + currencyPairId +
                ", currencyPairCommissionAmount=" + currencyPairCommissionAmount +
                ", currencyPairCommissionUnits='" + currencyPairCommissionUnits + '\'' +
                ", defaultCommissionCurrencyId='" + defaultCommissionCurrencyId + '\'' +
                ", defaultCommissionType='" + defaultCommissionType + '\'' +
                ", introducingBrokerId=" + introducingBrokerId +
                '}';
    }


}
