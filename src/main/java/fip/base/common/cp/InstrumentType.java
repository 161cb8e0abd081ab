/*
 * Classifies instruments and resolves a type from a stored type string, an alias and currency
 * codes. An unknown type string yields FOREX, an alias starting with '#' forces CFD_STOCKS, and
 * any listed crypto code, or CRYPTO itself, forces CRYPTO.
 */
package fip.base.common.cp;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

public enum InstrumentType {
	FOREX, CFD,
	METAL, CFD_STOCKS,
	CRYPTO;

	private static final ImmutableSet<String> CRYPTO_CURRENCIES = ImmutableSet.of("BTC", "ETH", "LTC", "XRP");

	public static boolean isCfdStockRule(@Nullable String alias, @Nullable InstrumentType type) {
		return (type == CFD_STOCKS) || (alias != null && alias.startsWith("#"));
	}

	public static InstrumentType type(String typeString, String alias, String... currencies) {
		Objects.requireNonNull(typeString, "typeString");
		Objects.requireNonNull(alias, "alias");
		Objects.requireNonNull(currencies, "currencies");

		// The crypto step runs after the CFD_STOCKS step and so wins: ("CFD", "#BTC", "BTC")
		// yields CRYPTO.
		return Arrays.stream(values())
				.filter(type -> type.name().equals(typeString))
				.findAny()
				.map(type -> isCfdStockRule(alias, type) ? CFD_STOCKS : type)
				.map(type -> (type == CRYPTO) || isCrypto(currencies) ? CRYPTO : type)
				.orElse(FOREX);
	}

	public static InstrumentType legacyType(String typeString, String alias) {
		// No currencies are passed, so only a CRYPTO type string can produce CRYPTO, and that is
		// then mapped to FOREX.
		InstrumentType type = type(typeString, alias);
		return type == CRYPTO ? FOREX : type;
	}

	static boolean isCrypto(String... currencies) {
		return Arrays.stream(currencies).anyMatch(CRYPTO_CURRENCIES::contains);
	}

	public boolean isCfdLike() {
		return (this == CFD) || (this == CFD_STOCKS);
	}

}
