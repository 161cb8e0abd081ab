/*
 * Holds an immutable snapshot of one portal user and the brokers attached to it, built once
 * through the constructor and read through getters. The constructor null-checks the required text
 * fields and the account list. It then folds the incoming broker collection into a map keyed by
 * broker ibId, merging entries that share an ibId. The nested Broker type carries one broker's
 * details plus a growing list of catIbIds, which that merge appends to. Both types implement
 * Serializable with fixed serialVersionUID values.
 */
package fip.reports.common.bp;

import fip.base.common.ExternalIbType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.IntroducingBrokerType;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Portal user representation.
 */
public final class PortalUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private final long userId;
	private final long ibId;
	private final long ddId;
	@Nullable
	private final Long whitelabelId;
	private final String login;
	private final String name;
	@Nullable
	private final String email;
	private final String dealingDeskCurrency;
	@Nullable
	private final String redemptionEmail;
	/**
	 * Keyed by Broker ibId, with at most one Broker per ibId, even though the collection it is
	 * built from may hold several brokers with the same ibId.
	 */
	private final Map<Long, Broker> brokers;
	private final int userTier;
	@Nullable
	private final Instant tierApproveDate;
	private final List<Long> accountIds;
	private final long firstCreationDate;

	/**
	 * Login, name, dealingDeskCurrency, accountIds and brokers must be non-null, or a
	 * NullPointerException naming the parameter is thrown. WhitelabelId, email, redemptionEmail
	 * and tierApproveDate may be null. The accountIds list is stored as passed, not copied.
	 */
	public PortalUser(final long userId, final long ibId, final long ddId, @Nullable final Long whitelabelId,
			final String login, final String name, @Nullable final String email, final String dealingDeskCurrency,
			@Nullable final String redemptionEmail, final Collection<Broker> brokers, final int userTier,
			@Nullable final Instant tierApproveDate, final List<Long> accountIds, final long firstCreationDate) {
		this.userId = userId;
		this.ibId = ibId;
		this.ddId = ddId;
		this.whitelabelId = whitelabelId;
		this.login = Objects.requireNonNull(login, "login");
		this.name = Objects.requireNonNull(name, "name");
		this.email = email;
		this.dealingDeskCurrency = Objects.requireNonNull(dealingDeskCurrency, "dealingDeskCurrency");
		this.redemptionEmail = redemptionEmail;
		this.userTier = userTier;
		this.tierApproveDate = tierApproveDate;
		this.accountIds = Objects.requireNonNull(accountIds, "accountIds");
		this.firstCreationDate = firstCreationDate;
		// This check is needed because brokers is only streamed below, not stored. An empty
		// collection yields an empty map, and a null element fails with a NullPointerException in
		// Broker::getIbId.
		Objects.requireNonNull(brokers, "brokers");
		// brokers sharing an ibId are merged into the first one, collecting their catIbIds
		this.brokers = brokers
				.stream()
				.collect(Collectors.toMap(Broker::getIbId, Function.identity(), (a, b) -> {
					// For example, brokers A(ibId 7, catIbId 100) then B(ibId 7, catIbId 200) give
					// one entry 7 -> A whose catIbIds becomes [100, 200]; B's other fields are
					// dropped and A.getCatIbId() stays 100. A null catIbId on B adds nothing. The
					// passed-in Broker A itself is changed.
					if (b.getCatIbId() != null)
						a.getCatIbIds().add(b.getCatIbId());
					return a;
				}));
	}

	public long getUserId() {
		return userId;
	}

	public long getIbId() {
		return ibId;
	}

	public long getDdId() {
		return ddId;
	}

	@Nullable
	public Long getWhitelabelId() {
		return whitelabelId;
	}

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	public int getUserTier() {
		return userTier;
	}

	@Nullable
	public Instant getTierApproveDate() {
		return tierApproveDate;
	}

	@Nullable
	public String getEmail() {
		return email;
	}

	public String getDealingDeskCurrency() {
		return dealingDeskCurrency;
	}

	@Nullable
	public String getRedemptionEmail() {
		return redemptionEmail;
	}

	public List<Long> getAccountIds() {
		return accountIds;
	}

	/**
	 * @return unmodifiable view of the brokers keyed by ibId
	 */
	public Map<Long, Broker> getBrokers() {
		// Callers cannot add or remove entries through the returned view. The Broker values are
		// the same objects, so their catIbIds lists can still be changed.
		return Collections.unmodifiableMap(brokers);
	}

	public long getFirstCreationDate() {
		return firstCreationDate;
	}

	@Override
	public String toString() {
		return new StringJoiner(", ", PortalUser.class.getSimpleName() + "[", "]")
				.add("userId=" + userId)
				.add("ibId=" + ibId)
				.add("ddId=" + ddId)
				.add("whitelabelId=" + whitelabelId)
				.add("login='" + login + "'")
				.add("name='" + name + "'")
				.add("email='" + email + "'")
				.add("dealingDeskCurrency='" + dealingDeskCurrency + "'")
				.add("redemptionEmail='" + redemptionEmail + "'")
				.add("brokers=" + brokers)
				.add("userTier=" + userTier)
				.add("tierApproveDate=" + tierApproveDate)
				.add("firstCreationDate=" + firstCreationDate)
				.toString();
	}

	/**
	 * Broker representation.
	 */
	public static final class Broker implements Serializable {
		private static final long serialVersionUID = 3L;

		private final long ibId;
		@Nullable
		private final Long catIbId;
		/**
		 * Starts as [catIbId], or empty when catIbId is null, and grows when PortalUser's
		 * constructor merges another Broker with the same ibId into this one. getCatIbIds hands
		 * out this same list.
		 */
		private List<Long> catIbIds;
		private final String name;
		private final String ibCode;
		private final IntroducingBrokerType brokerType;
		private final OrganizationUnit organizationUnit;
		private final Collection<IbGroup> ibGroups;
		@Nullable
		private final ExternalIbType externalIbType;
		@Nullable
		private final Long collateralAccountId;
		@Nullable
		private final Long cashAccountId;
		private final Locale locale;

		public Broker(final long ibId, @Nullable final Long catIbId, final String name, final String ibCode,
				final IntroducingBrokerType brokerType, final OrganizationUnit organizationUnit,
				final Collection<IbGroup> ibGroups, @Nullable final ExternalIbType externalIbType,
				@Nullable final Long collateralAccountId, @Nullable final Long cashAccountId, final Locale locale) {
			this.ibId = ibId;
			this.catIbId = catIbId;
			this.name = Objects.requireNonNull(name, "name");
			this.ibCode = Objects.requireNonNull(ibCode, "ibCode");
			this.brokerType = Objects.requireNonNull(brokerType, "brokerType");
			this.organizationUnit = Objects.requireNonNull(organizationUnit, "organizationUnit");
			this.ibGroups = ibGroups;
			this.externalIbType = externalIbType;
			this.collateralAccountId = collateralAccountId;
			this.cashAccountId = cashAccountId;
			this.locale = locale;
			// Creating the list here means getCatIbIds never returns null, so the merge in
			// PortalUser can add to it without a check.
			catIbIds = new ArrayList<>();
			if (catIbId != null)
				catIbIds.add(catIbId);
		}

		public long getIbId() {
			return ibId;
		}

		@Nullable
		public Long getCatIbId() {
			return catIbId;
		}

		public String getName() {
			return name;
		}

		public String getIbCode() {
			return ibCode;
		}

		public IntroducingBrokerType getBrokerType() {
			return brokerType;
		}

		public OrganizationUnit getOrganizationUnit() {
			return organizationUnit;
		}

		public Collection<IbGroup> getIbGroups() {
			return ibGroups;
		}

		@Nullable
		public ExternalIbType getExternalIbType() {
			return externalIbType;
		}

		@Nullable
		public Long getCollateralAccountId() {
			return collateralAccountId;
		}

		@Nullable
		public Long getCashAccountId() {
			return cashAccountId;
		}

		public Locale getLocale() {
			return locale;
		}

		public List<Long> getCatIbIds() {
			return catIbIds;
		}

		@Override
		public String toString() {
			return new StringJoiner(", ", Broker.class.getSimpleName() + "[", "]")
					.add("ibId=" + ibId)
					.add("catIbId=" + catIbId)
					.add("name='" + name + "'")
					.add("ibCode='" + ibCode + "'")
					.add("brokerType=" + brokerType)
					.add("organizationUnit=" + organizationUnit)
					.add("ibGroups=" + ibGroups)
					.add("externalIbType=" + externalIbType)
					.add("collateralAccountId=" + collateralAccountId)
					.add("locale=" + locale)
					.toString();
		}
	}
}
