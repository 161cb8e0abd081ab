/*
 * Gathers a trader's profile for a report: name and contact fields, ib, ctier and trade-set ids
 * with names, users, account data, commissions, balances and risk settings. Beyond plain getters,
 * three methods build display text. getFullName joins the non-blank name parts, getCommissionsText
 * collapses the commission list to one value when every entry matches, and getUserListText lists
 * each user's id and login. These methods read only fields set in the constructor, so their output
 * depends on the passed values and on the current contents of the passed lists.
 */
package com.calravik.report.data.bp;

import fip.customers.common.IUser;
import fip.mtmm.common.ProcessingMode;
import fip.reports.common.Commission;
import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public class RetailTraderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;

    @Nullable
    private final String title;

    @Nullable
    private final String firstName;

    @Nullable
    private final String middleName;

    @Nullable
    private final String lastName;

    @Nullable
    private final String address;

    @Nullable
    private final String city;

    @Nullable
    private final String province;

    @Nullable
    private final String zip;

    @Nullable
    private final String countryFullName;

    @Nullable
    private final String homePhone;

    @Nullable
    private final String mobilePhone;

    @Nullable
    private final String fax;

    @Nullable
    private final String email;

    private final long ibId;

    @Nullable
    private final String ibShortName;

    @Nullable
    private final String ibFullName;

    private final List<IUser> userList;

    private final String stp;

    private final long ctierId;

    @Nullable
    private final String ctierName;

    private final long tradeSetId;

    @Nullable
    private final String tradeSetName;

    private final long accountId;

    @Nullable
    private final String externalAccountId;

    private final String riskMonitorGroup;

    /**
     * This list is the only source for getCommissionsText. The constructor requires it to be
     * non-null, but it may be empty.
     */
    private final List<Commission> commissions;

    private final double upl;

    private final double cod;

    private final double accountValue;

    @Nullable
    private final String preferredTradingPlatform;

    private final ProcessingMode processingMode;

    private final String riskProfile;

    /**
     * Only userList, riskMonitorGroup, commissions, processingMode and riskProfile are checked for
     * null. Every other reference argument, including stp, is stored as given.
     */
    public RetailTraderInfo(long id, @Nullable String title, @Nullable String firstName,
                            @Nullable String middleName, @Nullable String lastName,
                            @Nullable String address, @Nullable String city,
                            @Nullable String province, @Nullable String zip,
                            @Nullable String countryFullName, @Nullable String homePhone,
                            @Nullable String mobilePhone, @Nullable String fax,
                            @Nullable String email, long ibId, @Nullable String ibShortName,
                            @Nullable String ibFullName, List<IUser> userList, String stp,
                            long ctierId, @Nullable String ctierName, long tradeSetId,
                            @Nullable String tradeSetName, long accountId,
                            @Nullable String externalAccountId, String riskMonitorGroup,
                            List<Commission> commissions, double upl, double cod,
                            double accountValue, @Nullable String preferredTradingPlatform,
                            ProcessingMode processingMode, String riskProfile) {
        this.id = id;
        this.title = title;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.address = address;
        this.city = city;
        this.province = province;
        this.zip = zip;
        this.countryFullName = countryFullName;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.fax = fax;
        this.email = email;
        this.ibId = ibId;
        this.ibShortName = ibShortName;
        this.ibFullName = ibFullName;
        // Each check throws NullPointerException with the field name as its message. The two lists
        // are kept as the caller's instances, not copied.
        this.userList = Objects.requireNonNull(userList, "userList");
        this.stp = stp;
        this.ctierId = ctierId;
        this.ctierName = ctierName;
        this.tradeSetId = tradeSetId;
        this.tradeSetName = tradeSetName;
        this.accountId = accountId;
        this.externalAccountId = externalAccountId;
        this.riskMonitorGroup = Objects.requireNonNull(riskMonitorGroup, "riskMonitorGroup");
        this.commissions = Objects.requireNonNull(commissions, "commissions");
        this.upl = upl;
        this.cod = cod;
        this.accountValue = accountValue;
        this.preferredTradingPlatform = preferredTradingPlatform;
        this.processingMode = Objects.requireNonNull(processingMode, "processingMode");
        this.riskProfile = Objects.requireNonNull(riskProfile, "riskProfile");
    }

    public long getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getMiddleName() {
        return middleName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @Nullable
    public String getProvince() {
        return province;
    }

    @Nullable
    public String getZip() {
        return zip;
    }

    @Nullable
    public String getCountryFullName() {
        return countryFullName;
    }

    @Nullable
    public String getHomePhone() {
        return homePhone;
    }

    @Nullable
    public String getMobilePhone() {
        return mobilePhone;
    }

    @Nullable
    public String getFax() {
        return fax;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public long getIbId() {
        return ibId;
    }

    @Nullable
    public String getIbShortName() {
        return ibShortName;
    }

    @Nullable
    public String getIbFullName() {
        return ibFullName;
    }

    public List<IUser> getUserList() {
        return userList;
    }

    public String getStp() {
        return stp;
    }

    public long getCtierId() {
        return ctierId;
    }

    @Nullable
    public String getCtierName() {
        return ctierName;
    }

    public long getTradeSetId() {
        return tradeSetId;
    }

    @Nullable
    public String getTradeSetName() {
        return tradeSetName;
    }

    public long getAccountId() {
        return accountId;
    }

    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }

    public String getRiskMonitorGroup() {
        return riskMonitorGroup;
    }

    public List<Commission> getCommissions() {
        return commissions;
    }

    public double getUpl() {
        return upl;
    }

    public double getCod() {
        return cod;
    }

    public double getAccountValue() {
        return accountValue;
    }

    @Nullable
    public String getPreferredTradingPlatform() {
        return preferredTradingPlatform;
    }

    public ProcessingMode getProcessingMode() {
        return processingMode;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    /**
     * Null or blank parts are dropped before joining with single spaces. For example, title null,
     * first "X", middle " " and last "Y" give "X Y", and four blank parts give "".
     */
    public String getFullName() {
        return Stream.of(this.title, this.firstName, this.middleName, this.lastName)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(" "));
    }

    /**
     * When every commission has the same per-lot amount and unit, returns just that one value,
     * such as "2.50 DC". Otherwise returns one "alias: value unit, " entry per commission, and the
     * result keeps a trailing ", ". An empty list returns "".
     */
    public String getCommissionsText() {
        // prevVal is filled only from the first commission. It becomes the whole result when no
        // adjacent pair differs.
        String prevVal = "";
        boolean allTheSame = true;
        StringBuilder builder = new StringBuilder();
        // Each pass compares the current commission only with the one before it. That is enough,
        // because if every adjacent pair matches, all entries match.
        for (int i = 0; i < commissions.size(); i++) {
            Commission commission = commissions.get(i);
            String thisVal = SimpleFormat.amount(commission.getCommissionPerLotAmount());
            String thisUnit = commission.getCommissionUnit();
            // Shortens the two known unit names to DC and BC. Any other unit string passes through
            // unchanged.
            thisUnit = ("DEPOSIT_CURRENCY".equals(thisUnit)) ? "DC" : ("BASE_CURRENCY".equals(thisUnit)) ? "BC" : thisUnit;
            if (i == 0) {
                prevVal = thisVal + " " + thisUnit;
            } else if (!same(commissions.get(i - 1), commission)) {
                allTheSame = false;
            }
            // The per-alias text is built on every pass even when it is not returned. For example,
            // aliases A in DEPOSIT_CURRENCY and B in BASE_CURRENCY with different amounts give "A:
            // <amount> DC, B: <amount> BC, ".
            builder.append(commission.getAlias()).append(": ").append(thisVal).append(" ").append(thisUnit).append(", ");
        }
        return allTheSame ? prevVal : builder.toString();
    }

    /**
     * Joins one "ID: <id>, Login: <login>" entry per user with ", ", and an empty userList gives
     * "". Because each entry itself contains ", ", the separators between users look the same as
     * those inside an entry.
     */
    public String getUserListText() {
        return this.userList.stream()
                .map(user -> "ID: " + user.getId() + ", Login: " + user.getLoginName())
                .collect(Collectors.joining(", "));
    }

    /**
     * Uses exact == on the double amounts and String.equals on the units as returned, before any
     * DC or BC shortening. Calling equals requires commission1's unit to be non-null.
     */
    private boolean same(Commission commission1, Commission commission2) {
        return commission1.getCommissionPerLotAmount() == commission2.getCommissionPerLotAmount() &&
                commission1.getCommissionUnit().equals(commission2.getCommissionUnit());
    }
}
