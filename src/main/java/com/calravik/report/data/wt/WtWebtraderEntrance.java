/*
 * Bundles the data gathered for one user session: session, user, accounts, trading parameters,
 * optional markups, rollovers, referral commissions, referrals by tier, referral operations,
 * settings, commission info, a credential pair, deposit currencies and personal white-label
 * settings. It holds the same data as WtExchangeEntrance plus a WtCommissionInfo, whose
 * commissions and ladder steps are reached through getCommissionInfo. Values are set only in the
 * constructor, every field except markups must be non-null, and getters return the stored
 * references.
 */
package com.calravik.report.data.wt;

import com.calravik.core.func.Pair;

import fip.accounts.common.Referral;
import fip.accounts.common.ReferralOperation;
import fip.accounts.common.WebTraderAccount;
import fip.base.common.cp.ReferralCommission;
import fip.customers.common.Session;
import fip.quotes.common.markup.MarkupSet;
import fip.rollovermgmt.common.ExecutedAccountRolloverData;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public class WtWebtraderEntrance implements Serializable {

    /**
     * Change this whenever the serialized form changes incompatibly, since both sides of a Java
     * serialization exchange must agree on it.
     */
    private static final long serialVersionUID = 3L;

    private final Session session;
    private final WtUser user;
    private final Collection<WebTraderAccount> accounts;
    private final WtTradingParameters trading;
    /**
     * The only nullable field here, so readers of getMarkups must handle null.
     */
    @Nullable
    private final MarkupSet markups;
    private final Map<Long, ExecutedAccountRolloverData> rollovers;
    private final Map<Integer, ReferralCommission> ibReferralCommissions;
    private final Map<Integer, List<Referral>> referralsByTier;
    private final Collection<ReferralOperation> referralOperations;
    private final WtUserSettings settings;
    /**
     * Required here, unlike in WtExchangeEntrance; it carries the commission collection and the
     * ladder of WtLadderStep entries.
     */
    private final WtCommissionInfo commissionInfo;
    /**
     * Two strings held in a Pair; the constructor checks only the pair reference, not its two
     * elements.
     */
    private final Pair<String, String> credentials;
    private final Set<String> depositCurrencies;
    /**
     * String-to-string map; an empty map is accepted, and its keys and values are not validated.
     */
    private final Map<String, String> personalWhiteLabelSettings;

    public WtWebtraderEntrance(
        Session session,
        WtUser user,
        Collection<WebTraderAccount> accounts,
        WtTradingParameters trading,
        @Nullable MarkupSet markups,
        Map<Long, ExecutedAccountRolloverData> rollovers,
        Map<Integer, ReferralCommission> ibReferralCommissions,
        Map<Integer, List<Referral>> referralsByTier,
        Collection<ReferralOperation> referralOperations,
        WtUserSettings settings,
        WtCommissionInfo commissionInfo,
        Pair<String, String> credentials,
        Set<String> depositCurrencies,
        Map<String, String> personalWhiteLabelSettings
    ) {
        // Checks run in field order, so with several null arguments the exception names the first
        // one, for example session before user.
        this.session = Objects.requireNonNull(session, "session");
        this.user = Objects.requireNonNull(user, "user");
        this.accounts = Objects.requireNonNull(accounts, "accounts");
        this.trading = Objects.requireNonNull(trading, "trading");
        // markups is the only reference stored without a null check.
        this.markups = markups;
        this.rollovers = Objects.requireNonNull(rollovers, "rollovers");
        this.ibReferralCommissions = Objects.requireNonNull(ibReferralCommissions, "ibReferralCommissions can't be null");
        this.referralsByTier = Objects.requireNonNull(referralsByTier, "referralsByTier can't be null");
        this.referralOperations = Objects.requireNonNull(referralOperations, "referralOperations can't be null");
        this.settings = Objects.requireNonNull(settings, "settings");
        this.commissionInfo = Objects.requireNonNull(commissionInfo, "commissionInfo");
        this.credentials = Objects.requireNonNull(credentials, "credentials");
        this.depositCurrencies = Objects.requireNonNull(depositCurrencies, "Deposit currencies can't be null");
        this.personalWhiteLabelSettings = Objects.requireNonNull(personalWhiteLabelSettings, "Personal white label settings can't be null.");
    }

    public Session getSession() {
        return session;
    }

    public WtUser getUser() {
        return user;
    }

    public Collection<WebTraderAccount> getAccounts() {
        return accounts;
    }

    public WtTradingParameters getTrading() {
        return trading;
    }

    /**
     * Returns null when the constructor received null.
     */
    @Nullable
    public MarkupSet getMarkups() {
        return markups;
    }

    public Map<Long, ExecutedAccountRolloverData> getRollovers() {
        return rollovers;
    }

    public Map<Integer, ReferralCommission> getIbReferralCommissions() {
        return ibReferralCommissions;
    }

    public Map<Integer, List<Referral>> getReferralsByTier() {
        return referralsByTier;
    }

    public Collection<ReferralOperation> getReferralOperations() {
        return referralOperations;
    }

    public WtUserSettings getSettings() {
        return settings;
    }

    /**
     * Cannot be null, since the constructor rejects a null commissionInfo.
     */
    public WtCommissionInfo getCommissionInfo() {
        return commissionInfo;
    }

    public Pair<String, String> getCredentials() {
        return credentials;
    }

    public Set<String> getDepositCurrencies() {
        return depositCurrencies;
    }

    /**
     * Returns the same map instance passed in, so later edits by its owner show up here.
     */
    public Map<String, String> getPersonalWhiteLabelSettings() {
        return personalWhiteLabelSettings;
    }

}
