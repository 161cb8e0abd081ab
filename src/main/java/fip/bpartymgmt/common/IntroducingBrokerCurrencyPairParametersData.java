/*
 * Holds one introducing broker's commission settings for a single currency pair and serves them
 * through the info interface it implements. The pair ID and the default commission currency are
 * fixed at construction, and the broker ID can be replaced through the setter. The commission
 * amount, units and type are public fields that callers may overwrite, so their getters substitute
 * defaults when one has been set to null.
 */
package fip.bpartymgmt.common;

import fip.base.common.cp.CommissionType;
import fip.bparties.common.IIntroducingBrokerCurrencyPairParametersInfo;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * introducing broker currency pair parameters data
 */
public class IntroducingBrokerCurrencyPairParametersData implements IIntroducingBrokerCurrencyPairParametersInfo, Serializable {
    private static final long serialVersionUID = 2L;
    private final long currencyPairId;
    private final String defaultCommissionCurrencyId;
    /**
     * Derived once from currencyPairId, so it is the pair ID as decimal text; the broker ID plays
     * no part in it.
     */
    private final String recordId;
    /**
     * These three are public and mutable, so they can be set to null after construction; their
     * getters below cover that case with defaults.
     */
    public Double currencyPairCommissionAmount;
    public String currencyPairCommissionUnits;
    public String defaultCommissionType;
    /**
     * Boxed so that absence can be represented, although the constructor and the setter both take
     * a primitive long and so always store a value.
     */
    private Long introducingBrokerId;

    /**
     * @param introducingBrokerId             introducing broker ID
     * @param currencyPairId                  currency pair ID
     * @param defaultCommissionCurrencyId     default commission currency ID
     * @param currencyPairCommissionAmount    commission amount
     * @param currencyPairCommissionUnits     commission units
     * @param defaultCommissionType           default commission type
     */
    public IntroducingBrokerCurrencyPairParametersData(final long introducingBrokerId, final long currencyPairId, final String defaultCommissionCurrencyId, final double currencyPairCommissionAmount, final String currencyPairCommissionUnits, final String defaultCommissionType) {
        this.introducingBrokerId = introducingBrokerId;
        this.currencyPairId = currencyPairId;
        this.defaultCommissionCurrencyId = defaultCommissionCurrencyId;
        this.currencyPairCommissionAmount = currencyPairCommissionAmount;
        this.currencyPairCommissionUnits = currencyPairCommissionUnits;
        this.defaultCommissionType = defaultCommissionType;
        // Converts the pair ID to its decimal text, e.g. a currencyPairId of 42 gives the record
        // ID "42".
        this.recordId = "" + currencyPairId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getRecordId() {
        return recordId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public boolean hasIntroducingBrokerId() {
        return introducingBrokerId != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getDefaultCommissionCurrencyId() {
        return defaultCommissionCurrencyId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getDefaultCommissionType() {
        // Falls back to the short name of CommissionType.LOT when the public field has been set to
        // null.
        return defaultCommissionType == null ? CommissionType.LOT.getShortName() : defaultCommissionType;
    }

    /**
     * {@inheritDoc}
     */
    @Override public long getIntroducingBrokerId() {
        // Throws rather than returning a sentinel, so callers that cannot be sure should check
        // hasIntroducingBrokerId first.
        if(introducingBrokerId == null) {
            throw new NoSuchElementException("Introducing broker ID is no available.");
        }
        return introducingBrokerId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void setIntroducingBrokerId(final long introducingBrokerId) {
        this.introducingBrokerId = introducingBrokerId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public long getCurrencyPairId() {
        return currencyPairId;
    }

    /**
     * {@inheritDoc}
     */
    @Override public double getCurrencyPairCommissionAmount() {
        // The constructor takes a primitive double, so null appears only after a direct write to
        // the public field; 0.0 is then returned.
        return currencyPairCommissionAmount==null?0.:currencyPairCommissionAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override public String getCurrencyPairCommissionUnits() {
        // Returns "USD" when the public field has been set to null.
        return currencyPairCommissionUnits==null?"USD":currencyPairCommissionUnits;
    }
}
