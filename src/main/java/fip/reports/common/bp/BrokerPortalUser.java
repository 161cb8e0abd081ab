/*
 * Holds one portal user's identity fields, tier data and two lookup maps: brokers keyed by IB id
 * and accounts keyed by account id. Both maps are built once in the constructor from plain
 * collections. The constructor checks required strings, merges brokers that repeat an IB id, and
 * keeps the last account for a repeated account id. It then rejects any account whose IB id has no
 * entry in the merged broker map, so every account's broker must be passed in the same call.
 * Callers read the maps through unmodifiable views, and the nested Broker and Account types are
 * value holders that null-check only some constructor arguments.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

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
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

@Deprecated
public final class BrokerPortalUser implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The ids are primitives, so they are never null, and no range check is made, so 0 or negative
     * values are kept as given.
     */
    private final long userId, ibId, ddId;
    private final String login, name;
    /**
     * Both addresses may be null, and toString then prints them as the text null in quotes.
     */
    @Nullable
    private final String email, redemptionEmail;
    /**
     * Required: the constructor throws NullPointerException with the message dealingDeskCurrency
     * when it is null.
     */
    private final String dealingDeskCurrency;
    /**
     * key = {@link Broker#getIbId()}
     */
    private final Map<Long, Broker> brokers;
    /**
     * key = {@link Account#getAccountId()}
     */
    private final Map<Long, Account> accounts;

    /**
     * The tier is stored as given with no range check, and the approve date may be null regardless
     * of the tier value.
     */
    private final int          userTier;
    @Nullable private final Instant tierApproveDate;

    /**
     * A null login, name, dealingDeskCurrency, brokers or accounts throws NullPointerException
     * whose message is the argument name, while email, redemptionEmail and tierApproveDate may be
     * null. Broker and Account objects go into the maps as the same instances that were passed in,
     * so later changes to them show through this user.
     */
    public BrokerPortalUser(final long userId, final long ibId, final long ddId, final String login, final String name,
                            @Nullable final String email, final String dealingDeskCurrency,
                            @Nullable final String redemptionEmail,                          final Collection<Broker> brokers,
                            final Collection<Account> accounts,final int userTier,@Nullable final Instant tierApproveDate) {
        this.userId      = userId;
        this.ibId        = ibId;
        this.ddId        = ddId;
        this.login       = Preconditions.checkNotNull(login,      "login");
        this.name        = Preconditions.checkNotNull(name,       "name");
        this.email       =                            email;
        this.dealingDeskCurrency = Preconditions.checkNotNull(dealingDeskCurrency, "dealingDeskCurrency");
        this.redemptionEmail     =                            redemptionEmail;
        this.userTier = userTier;
        this.tierApproveDate = tierApproveDate;
        // These checks run before stream() is called, so a null collection fails with a named
        // message instead of an unlabelled NullPointerException.
        Preconditions.checkNotNull(brokers,  "brokers");
        Preconditions.checkNotNull(accounts, "accounts");
        // brokers sharing an IB id are merged, collecting their category IB ids
        this.brokers  = brokers.stream() .collect(Collectors.toMap( Broker::getIbId,     Function.identity(),
                                                                   (existing,duplicate)->{ if(duplicate.getCatIbId() != null) existing.getCatIbIds().add(duplicate.getCatIbId());
                                                                            // Example: brokers A (ibId 7, catIbId 11) and B
                                                                            // (ibId 7, catIbId 12) arrive in that order. A is
                                                                            // kept, A's catIbIds becomes [11, 12], and all other
                                                                            // fields of B are dropped. A duplicate whose catIbId
                                                                            // is null adds nothing to the list. The append goes
                                                                            // into A's own list, so the Broker object the caller
                                                                            // passed in is changed too.
                                                                            return existing;
                                                                        }
                                                                  ));

        // A repeated account id does not throw. The later account in the collection's order
        // replaces the earlier one, so two entries for account 5 leave only the second. The
        // account check that follows still runs over every input element, including the replaced
        // ones.
        this.accounts = accounts.stream().collect(Collectors.toMap(Account::getAccountId, Function.identity(),
                                                                   (previous,latest)->latest
                                                                  ));
        // every account must belong to a known broker
        accounts.forEach(account-> Preconditions.checkNotNull(this.brokers.get(account.getIbId()), "broker %s", account.getIbId() ));
    }

    /**
     * Static accessor for the serialization version constant, which is 1 for this class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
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

    /**
     * Returns a read-only view over the stored map, so entries cannot be added or removed through
     * it. The Broker values are the held objects, including their live catIbIds lists.
     */
    public Map<Long, Broker> getBrokers() {
        return Collections.unmodifiableMap(brokers);
    }

    /**
     * Read-only view over the stored account map. The Account values are the same instances the
     * constructor received.
     */
    public Map<Long, Account> getAccounts() {
        return Collections.unmodifiableMap(accounts);
    }

    @Override
    public String toString() {
        // The broker and account maps are printed through their own toString output, in the maps'
        // iteration order.
        return new StringJoiner(", ", BrokerPortalUser.class.getSimpleName() + "[", "]")
               .add("userId="       + userId)
               .add("ibId="         + ibId)
               .add("ddId="         + ddId)
               .add("login='"       + login       + "'")
               .add("name='"        + name        + "'")
               .add("email='"       + email       + "'")
               .add("dealingDeskCurrency='" + dealingDeskCurrency + "'")
               .add("redemptionEmail='"     + redemptionEmail     + "'")
               .add("brokers="      + brokers)
               .add("accounts="     + accounts)
               .add("userTier="     + userTier)
               .add("tierApproveDate="     + tierApproveDate)
               .toString();
    }

    /**
     * Describes one broker entry. catIbIds starts as [catIbId], or [] when catIbId is null, and
     * grows when the enclosing user's constructor merges other brokers that share this ibId.
     */
    public static final class Broker implements Serializable {
        private static final long serialVersionUID = 3L;
        private final long   ibId;
        @Nullable
        private final Long   catIbId;
        /**
         * Created in the constructor and never reassigned. The enclosing constructor's merge step
         * appends to it, and getCatIbIds returns this same list, not a copy.
         */
        private List<Long> catIbIds; // category IB ids, including those of merged duplicates
        private final String ibCode;
        private final String name;
        private final IntroducingBrokerType brokerType;
        private final OrganizationUnit      organizationUnit;
        /**
         * Not null-checked or copied, so whatever collection the caller passed, null included, is
         * what getIbGroups returns.
         */
        private final Collection<IbGroup>   ibGroups;
        @Nullable
        private final ExternalIbType        externalIbType;
        /**
         * Each of the two account ids may be null independently. Nothing checks them against the
         * accounts held by the enclosing user.
         */
        @Nullable private final Long         collateralAccountId;
        @Nullable private final Long         cashAccountId;
        /**
         * Not null-checked, unlike the name, ibCode, brokerType and organizationUnit arguments.
         */
        private final Locale                 locale;

        /**
         * @param collateralAccountId can be null
         * @param cashAccountId can be null
         */
        public Broker(final long ibId, @Nullable final Long catIbId, final String name,
                      final String ibCode,
                      final IntroducingBrokerType brokerType,
                      final OrganizationUnit      organizationUnit,
                      final Collection<IbGroup> ibGroups,
                      @Nullable final ExternalIbType externalIbType,
                      @Nullable final Long collateralAccountId,
                      @Nullable final Long cashAccountId,
                      final Locale locale) {
            this.ibId   = ibId;
            this.catIbId = catIbId;
            // Each of these four checks throws NullPointerException with the argument name as the
            // message, and they run in this order, so the first null argument is the one reported.
            this.name =  Preconditions.checkNotNull(name, "name");
            this.ibCode =  Preconditions.checkNotNull(ibCode, "ibCode");
            this.brokerType = Preconditions.checkNotNull(brokerType, "brokerType");
            this.organizationUnit = Preconditions.checkNotNull(organizationUnit, "organizationUnit");
            this.ibGroups = ibGroups;
            this.externalIbType = externalIbType;
            this.collateralAccountId = collateralAccountId;
            this.cashAccountId = cashAccountId;
            this.locale = locale;
            // Seeds the list so that a broker with no duplicates still reports its own id. For
            // example, catIbId 11 gives [11], and null gives an empty list.
            this.catIbIds = new ArrayList<>();
            if(catIbId != null) catIbIds.add(catIbId);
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

        /**
         * Returns the internal mutable list, so additions made by a caller become part of this
         * broker's state.
         */
        public List<Long> getCatIbIds() {
            return catIbIds;
        }

        @Override
        public String toString() {
            return new StringJoiner(", ", Broker.class.getSimpleName() + "[", "]")
                   .add("ibId="             + ibId)
                   .add("catIbId="           + catIbId)
                   .add("name='"            + name + "'")
                   .add("ibCode='"          + ibCode + "'")
                   .add("brokerType="       + brokerType)
                   .add("organizationUnit=" + organizationUnit)
                   .add("ibGroups="         + ibGroups)
                   .add("externalIbType="   + externalIbType)
                   .add("collateralAccountId="  + collateralAccountId)
                   .add("locale="               + locale)
                   .toString();
        }
    }

    /**
     * Describes one account: its deposit currency, owning ibId, position mode flag, ctId, rtId and
     * the contact fields tied to rtId. Only depositCurrency and rtName are null-checked.
     */
    public static final class Account implements Serializable {
        private static final long serialVersionUID = 2L;
        private final long accountId;
        /**
         * Must equal the ibId of a Broker passed to the same BrokerPortalUser constructor, or that
         * constructor throws NullPointerException with the message "broker" followed by this id.
         */
        private final long ibId;
        private final String depositCurrency;
        private final boolean positionMode;
        private final long ctId;
        private final long rtId;
        private final String rtName;
        /**
         * The three contact strings are optional and stored as given, and each may be null on its
         * own.
         */
        @Nullable private final String rtEmail, rtHomePhone, rtMobilePhone;
        private final boolean reportable;
        @Nullable private final String externalAccountId;
        /**
         * Kept as a raw long, with no unit or conversion applied here.
         */
        private final long creationDate;

        public Account(final long accountId, final long ibId, final String depositCurrency,
                       final boolean positionMode, final long ctId, final long rtId,
                       final String rtName, @Nullable final String rtEmail,
                       @Nullable final String rtHomePhone, @Nullable final String rtMobilePhone,
                       final boolean reportable,
                       @Nullable final String externalAccountId, final long creationDate) {
            this.accountId = accountId;
            this.ibId      = ibId;
            // depositCurrency is checked before rtName, so when both are null the message names
            // depositCurrency.
            this.depositCurrency = Preconditions.checkNotNull(depositCurrency, "depositCurrency");
            this.positionMode = positionMode;
            this.ctId = ctId;
            this.rtId = rtId;
            this.rtName = Preconditions.checkNotNull(rtName, "rtName");
            this.rtEmail = rtEmail;
            this.rtHomePhone = rtHomePhone;
            this.rtMobilePhone = rtMobilePhone;
            this.reportable = reportable;
            this.externalAccountId = externalAccountId;
            this.creationDate = creationDate;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getIbId() {
            return ibId;
        }

        public String getDepositCurrency() {
            return depositCurrency;
        }

        public boolean isPositionMode() {
            return positionMode;
        }

        public long getCtId() {
            return ctId;
        }

        public long getRtId() {
            return rtId;
        }

        public String getRtName() {
            return rtName;
        }

        @Nullable
        public String getRtEmail() {
            return rtEmail;
        }

        @Nullable
        public String getRtHomePhone() {
            return rtHomePhone;
        }

        @Nullable
        public String getRtMobilePhone() {
            return rtMobilePhone;
        }

        public boolean isReportable() {
            return reportable;
        }

        @Nullable
        public String getExternalAccountId() {
            return externalAccountId;
        }

        public long getCreationDate() {
            return creationDate;
        }

        @Override
        public String toString() {
            return new StringJoiner(", ", Account.class.getSimpleName() + "[", "]")
                   .add("accountId="          + accountId)
                   .add("ibId="               + ibId)
                   .add("depositCurrency='"   + depositCurrency + "'")
                   .add("positionMode="       + positionMode)
                   .add("ctId="               + ctId)
                   .add("rtId="               + rtId)
                   .add("rtName="             + rtName)
                   .add("rtEmail="            + rtEmail)
                   .add("rtHomePhone="        + rtHomePhone)
                   .add("rtMobilePhone="      + rtMobilePhone)
                   .add("reportable="         + reportable)
                   .add("externalAccountId='" + externalAccountId + "'")
                   .toString();
        }
    }
}
