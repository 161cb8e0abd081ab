/*
 * Describes a deal commission for one cpId. It holds the commission type, a per-standard-lot
 * amount, a currency and a CommissionUnit. From these the constructor derives a CommissionType and
 * a commission amount. withNewStandardLotSize rebuilds the object from the per-lot amount, so
 * derived values stay consistent with the stored inputs. The is* helpers test the derived type or
 * unit.
 */
package fip.mtmm.common;

import fip.base.common.cp.CommissionType;

import java.io.Serializable;

public class FxDealCommission implements Serializable {
    private static final long serialVersionUID = -4545300952443188248L;

    /**
     * @deprecated replaced with {@link #theCommissionType}
     */
    @Deprecated
    private final char commissionType;
    /**
     * Derived from the char type through CommissionType.of and used by every type check and by the
     * amount calculation.
     */
    private final CommissionType theCommissionType;
    /**
     * Depends on the type: equal to the per-lot amount for DEAL, per-lot amount divided by lot
     * size for LOT, NaN for VOLUME and PERCENT.
     */
    private final double commissionAmount;
    private final double commissionPerStandardLotAmount;
    private final String commissionCurrencyID;
    private final long cpId;
    private final CommissionUnit commissionUnit;

    public FxDealCommission(char aComType, double aComPerStandardLotAmount, long standardLotSize, String aComCurID, long cpId, CommissionUnit aComUnit) {
        commissionType = aComType;
        theCommissionType = CommissionType.of(String.valueOf(aComType));
        commissionPerStandardLotAmount = aComPerStandardLotAmount;
        // Must follow the assignment of theCommissionType, because computeCommissionAmount
        // switches on that field; swapped, the switch would see null and throw
        // NullPointerException.
        commissionAmount = computeCommissionAmount(aComType, aComPerStandardLotAmount, standardLotSize);
        // Interned so that equal currency ids share one String instance; a null currency id throws
        // NullPointerException here.
        commissionCurrencyID = aComCurID.intern();
        this.cpId = cpId;
        commissionUnit = aComUnit;
    }

    /**
     * Recomputes the amount from the stored per-lot amount rather than rescaling the old one. For
     * a LOT type with per-lot 7.0, a lot size of 100000 gives 0.00007, and the new size 10000
     * gives 0.0007.
     */
    public FxDealCommission withNewStandardLotSize(long newLotSize) {
        return new FxDealCommission(commissionType, commissionPerStandardLotAmount, newLotSize, commissionCurrencyID, cpId, commissionUnit);
    }

    /**
     * For LOT, double-by-long division makes a zero lot size give Infinity, or NaN when the
     * per-lot amount is also zero.
     */
    private double computeCommissionAmount(char aComType, double aComPerStandardLotAmount, long standardLotSize) {
        switch (theCommissionType) {
            case DEAL:
                return aComPerStandardLotAmount;
            case LOT:
                return (aComPerStandardLotAmount / standardLotSize);
            case VOLUME:
            case PERCENT:
                return Double.NaN;
            default:
                throw new IllegalArgumentException("Unkown commissionType " + aComType);

        }
    }

    public FxDealCommission(char aComType, double aComPerStandardLotAmount, long aStandardLotSize, String aComCurID, long cpId,
                            String aComUnit) {
        // CommissionUnit.valueOf needs an exact constant name and throws IllegalArgumentException
        // for any other string.
        this(aComType, aComPerStandardLotAmount, aStandardLotSize, aComCurID, cpId, CommissionUnit.valueOf(aComUnit));
    }

    public CommissionType getTheCommissionType() {
        // Falls back to decoding the deprecated char the same way the constructor does whenever
        // the derived field is null.
        if (theCommissionType != null) {
            return theCommissionType;
        }
        return CommissionType.of(String.valueOf(commissionType));
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public double getCommissionPerStandardLotAmount() {
        return commissionPerStandardLotAmount;
    }

    public String getCommissionCurrencyID() {
        return commissionCurrencyID;
    }

    public long getCpId() {
        return cpId;
    }

    public CommissionUnit getCommissionUnit() {
        return commissionUnit;
    }

    @Override
    public String toString() {
        return "FxDealCommission{" +
                "commissionType=" + commissionType +
                ", theCommissionType=" + theCommissionType +
                ", commissionAmount=" + commissionAmount +
                ", commissionPerStandardLotAmount=" + commissionPerStandardLotAmount +
                ", commissionCurrencyID='" + commissionCurrencyID + '\'' +
                ", cpId=" + cpId +
                ", commissionUnit=" + commissionUnit +
                '}';
    }

    public boolean isOnDealCommission() {
        return getTheCommissionType() == CommissionType.DEAL;
    }

    public boolean isVolumeBasedCommission() {
        return getTheCommissionType() == CommissionType.VOLUME;
    }

    public boolean isLotBasedCommission() {
        return getTheCommissionType() == CommissionType.LOT;
    }

    public boolean isPercentCommission() {
        return getTheCommissionType() == CommissionType.PERCENT;
    }

    public boolean isPipsCommissionUnit() {
        // Calls equals on the constant, so a null unit gives false instead of throwing.
        return CommissionUnit.PIPS.equals(getCommissionUnit());
    }

    public static enum CommissionUnit {
        USD, PIPS, BASE_CURRENCY, UNDEFINED,
        DEPOSIT_CURRENCY
    }
}
