/*
 * Mutable serializable commission setting for one instrument id: amount, unit and CommissionType.
 * The four-argument constructor substitutes "USD" for a null unit and CommissionType.LOT for a
 * null type. The no-arg constructor and the setters apply no such defaults, so unit and type can
 * still end up null.
 */
package fip.accountmgmt.common;

import fip.base.common.cp.CommissionType;

import java.io.Serializable;

import static com.google.common.base.MoreObjects.firstNonNull;

public class Commission implements Serializable {
    private static final long serialVersionUID = 1L;
    private long cpId;
    private double amount;
    private String unit;
    private CommissionType type;

    /**
     * Leaves cpId and amount at 0 and unit and type null until the setters assign them.
     */
    public Commission() {
    }

    public Commission(final long cpId, final double amount, final String unit, final CommissionType type) {
        this.cpId = cpId;
        this.amount = amount;
        this.unit = firstNonNull(unit, "USD");
        this.type = firstNonNull(type, CommissionType.LOT);
    }

    public long getCpId() {
        return cpId;
    }

    public void setCpId(final long cpId) {
        this.cpId = cpId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public CommissionType getType() {
        return type;
    }

    public void setType(final CommissionType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Commission{" +
                "cpId=" + cpId +
                ", amount=" + amount +
                ", unit='" + unit + '\'' +
                ", type=" + type +
                '}';
    }
}
