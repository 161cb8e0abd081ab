/*
 * Immutable currency amount held both as the given BigDecimal and as a double rounded for its
 * currency. The double constructor converts into the BigDecimal constructor, so both paths derive
 * the double view the same way. Equality and hashing use the BigDecimal and ignore its scale.
 */
package fip.accounts.common.currencyconverter;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class CurrencyAmount implements Serializable {
    private static final long serialVersionUID = 486813516164208994L;
    public final String currencyId;
    public final double amount;
    public final BigDecimal amountBigDecimal;

    public CurrencyAmount(String currencyId, double amount) {
        // NaN and infinite inputs become 0.0 before conversion, so new CurrencyAmount(id,
        // Double.NaN) has amount 0.
        this(currencyId, MathUtility.toLegacyBigDecimal(Double.isFinite(amount) ? amount : 0.0, currencyId));
    }

    public CurrencyAmount(String currencyId, BigDecimal amountInBigDecimal) {
        this.currencyId = Objects.requireNonNull(currencyId, "currencyId");
        this.amountBigDecimal = Objects.requireNonNull(amountInBigDecimal, " amountBigDecimal");
        // Only the double view is rounded with legacyRounding. The BigDecimal is stored as given,
        // so the two views can differ in precision.
        this.amount = MathUtility.legacyRounding(amountBigDecimal.doubleValue(), currencyId);
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "currencyId=" + currencyId + " amount=" + amount + " amountBigDecimal= " + amountBigDecimal;
    }

    public BigDecimal getAmountBigDecimal() {
        return amountBigDecimal;
    }

    public static CurrencyAmount of(String currencyId, BigDecimal amount) {
        return new CurrencyAmount(currencyId, amount);
    }

    public static CurrencyAmount of(String currencyId, double amount) {
        return new CurrencyAmount(currencyId, amount);
    }

    public CurrencyAmount add(BigDecimal amount) {
        // Returns a new instance and leaves this one unchanged. The sum itself is not rounded, and
        // only its double view is.
        return of(currencyId, amountBigDecimal.add(amount));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyAmount that = (CurrencyAmount) o;
        // compareTo is used instead of equals, so 1.0 and 1.00 in the same currency are equal.
        return Objects.equals(currencyId, that.currencyId) && amountBigDecimal.compareTo(that.amountBigDecimal) == 0;
    }

    @Override
    public int hashCode() {
        // scale-independent, consistent with compareTo-based equals
        return Objects.hash(currencyId, amountBigDecimal.stripTrailingZeros());
    }
}
