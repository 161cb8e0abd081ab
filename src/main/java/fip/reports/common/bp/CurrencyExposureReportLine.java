/*
 * Mutable per-currency report row holding net and notional exposure plus a display precision, and
 * deriving a conversion rate from the two exposures on each call.
 */
package fip.reports.common.bp;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Objects;

public class CurrencyExposureReportLine implements Serializable {
    public static final int DEFAULT_PRECISION    = 8;
    private static final long serialVersionUID = 2L;

    private String currency;
    private double netExposure;
    private double notionalExposure;
    /**
     * Starts at DEFAULT_PRECISION (8) until setPrecision is called, and any int is accepted.
     */
    private int precision = DEFAULT_PRECISION;

    public CurrencyExposureReportLine(final String currency) {
        setCurrency(currency);
    }

    public void setCurrency(final String currency) {
        // The currency may be changed after construction, but it can never be set to null.
        this.currency = Objects.requireNonNull(currency, "currency");
    }
    public void setNetExposure(final double netExposure) {
        this.netExposure = netExposure;
    }
    public void setNotionalExposure(final double notionalExposure) {
        this.notionalExposure = notionalExposure;
    }
    public void setPrecision(final int precision) {
        this.precision = precision;
    }
    public String getCurrency() {
        return currency;
    }
    public double getNetExposure() {
        return netExposure;
    }
    public double getNotionalExposure() {
        return notionalExposure;
    }
    public int getPrecision() {
        return precision;
    }

    // notional / net exposure, or 0 when there is no net exposure
    public double getConversionRate() {
        // isEqualZero guards the division. Otherwise the ratio is passed with the currency to
        // legacyRounding, so notional 250 over net 200 yields 1.25 before that rounding.
        return MathUtility.isEqualZero(netExposure)? 0d : MathUtility.legacyRounding(notionalExposure/netExposure, currency);
    }
}
