/*
 * Describes a tradable instrument: its two currency codes, pip price, count of useful digits,
 * alias and type. Display precision and the highest allowed rate are derived from the pip price
 * and cached lazily in transient volatile fields, so they are recomputed after deserialization.
 * The type is resolved once at construction with the legacy mapping, and getType re-derives it
 * from the type string when that mapping may have hidden CRYPTO. Identity rests on the id alone.
 */
package fip.base.common.cp;

import static fip.utils.core.util.MathUtility.getScale;
import static fip.utils.core.util.MathUtility.roundDouble;
import static java.lang.Math.abs;
import static java.lang.Math.pow;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class CurrencyPair implements ICurrencyPair, Serializable {
	private static final long serialVersionUID = 6555922885634086587L;

	public static String getSymbol(String base, String counter) {
		return base + "/" + counter;
	}

	private final long id;
	private final String baseCurrencyId;
	private final String counterCurrencyId;
	private final double pipPrice;
	private final int usefulDigits;
	private final String alias;
	@Nullable private final String description;
	private final InstrumentType type;
	private final String typeString;
	/**
	 * Zero marks not yet computed; the values depend only on final fields, so concurrent first
	 * calls merely compute them twice.
	 */
	private transient volatile int rateViewPrecision;
	private transient volatile double maxPossibleRate;

	public CurrencyPair(final long id, final String baseCurrencyId, final String counterCurrencyId,
			final double pipPrice, final int usefulDigits, @Nullable final String alias,
			@Nullable String description, final String typeString) {
		this.id = id;
		this.baseCurrencyId = Objects.requireNonNull(baseCurrencyId, "baseCurrencyId should not be null");
		this.counterCurrencyId = Objects.requireNonNull(counterCurrencyId, "counterCurrencyId should not be null");
		this.pipPrice = pipPrice;
		this.usefulDigits = usefulDigits;
		// A null alias falls back to the base/counter symbol, e.g. EUR/USD, so alias is never null
		// and the type rules can rely on it.
		this.alias = alias == null ? baseCurrencyId + '/' + counterCurrencyId : alias;
		this.description = description;
		this.typeString = Objects.requireNonNull(typeString, "typeString");
		// legacyType turns CRYPTO into FOREX, so the stored type is never CRYPTO; getType restores
		// it when needed.
		this.type = InstrumentType.legacyType(typeString, this.alias);
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getBaseCurrencyId() {
		return baseCurrencyId;
	}

	@Override
	public String getCounterCurrencyId() {
		return counterCurrencyId;
	}

	@Override
	public String getSymbol() {
		return getSymbol(baseCurrencyId, counterCurrencyId);
	}

	@Override
	public String getFlagName() {
		return getBaseCurrencyId() + getCounterCurrencyId() + ".gif";
	}

	@Override
	public double getPipPrice() {
		return pipPrice;
	}

	@Override
	public int getRateViewPrecision() {
		int precision = rateViewPrecision;
		if (precision == 0) {
			// The scale's sign is dropped; if the scale comes out as 0, zero is cached, so the
			// value is recomputed on every call and the method returns 1.
			precision = (int) abs(getScale(pipPrice));
			rateViewPrecision = precision;
		}
		// One digit beyond the pip scale: a cached precision of 4 gives 5.
		return precision + 1;
	}

	@Override
	public int getUsefulDigits() {
		return usefulDigits;
	}

	@Override
	public double getMinPossibleRate() {
		// One tenth of the pip price, e.g. a pip of 0.0001 gives 0.00001.
		return pipPrice / 10d;
	}

	/**
	 * Max rate like 99999.99
	 */
	@Override
	public double getMaxPossibleRate() {
		double maxRate = maxPossibleRate;
		if (maxRate == 0) {
			// usefulDigits nines at pip scale: pip 0.01 with 7 useful digits gives 0.01 × (10^7 −
			// 1) = 99999.99, then roundDouble is applied with the pip price.
			maxRate = roundDouble(getPipPrice() * (pow(10, getUsefulDigits()) - 1d), pipPrice);
			maxPossibleRate = maxRate;
		}

		return maxRate;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Nullable
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public InstrumentType getType() {
		if (typeString == null) {
			return type;
		} else {
			// The stored type differs from the string when the alias rule turned it into
			// CFD_STOCKS or the legacy mapping hid CRYPTO, and a crypto currency makes any type
			// CRYPTO; those cases are re-derived with the currencies so CRYPTO can show up.
			if (type.name().equals(typeString) && !InstrumentType.isCrypto(baseCurrencyId, counterCurrencyId)) {
				return type;
			} else {
				return InstrumentType.type(typeString, alias, baseCurrencyId, counterCurrencyId);
			}
		}
	}

	public String getTypeString() {
		return typeString;
	}

	@Override
	public boolean equals(final Object obj) {
		// Compares ids only, accepting any ICurrencyPair implementation.
		return (obj instanceof ICurrencyPair) && ((ICurrencyPair) obj).getId() == getId();
	}

	@Override
	public int hashCode() {
		return (int) (id ^ id >>> 32);
	}

	@Override
	public String toString() {
		return "CurrencyPair{" +
				"id=" + id +
				", baseCurrencyId='" + baseCurrencyId + '\'' +
				", counterCurrencyId='" + counterCurrencyId + '\'' +
				", pipPrice=" + pipPrice +
				", usefulDigits=" + usefulDigits +
				", alias='" + alias + '\'' +
				", typeString='" + typeString + '\'' +
				", description='" + description + '\'' +
				", rateViewPrecision=" + rateViewPrecision +
				", maxPossibleRate=" + maxPossibleRate +
				'}';
	}
}
