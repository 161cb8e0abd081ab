/*
 * Records one account operation: the account, currency, operation type code and amount, plus ids
 * linking it to a stored operation, a rollover, a reversed operation and an account transaction.
 * The amount is held as a BigDecimal, with a double copy derived from it at construction. Most id
 * fields start at Long.MIN_VALUE, which toString prints with an UNDEFINED= prefix. All
 * constructors funnel into the seven-argument one, which rejects a null currency or amount. equals
 * and hashCode cover the core fields but leave out erpId, rolloverCurrencyPairId and xoOrderId.
 */
package fip.accounts.common;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Nullable;

public class AccountOperation implements Serializable {
    private static final long serialVersionUID = -6806500925416668447L;
    /**
     * Initial StringBuilder capacity for toString.
     */
    private static final int DEFAULT_LENGTH = 100;
    /**
     * Prefix that toString puts before a null value or a non-positive id.
     */
    private static final String UNDEFINED_LABEL = "UNDEFINED=";
    /**
     * Long.MIN_VALUE marks an id not yet assigned; setAoId replaces it.
     */
    private long aoId = Long.MIN_VALUE;
    private final long mmId;
    private final long accountId;
    private long updatedAccountId;
    private double resBalance;
    private final String curId;
    private int operType;
    /**
     * Derived from amountBigDecimal in the constructor, so it can lose precision for very large
     * amounts or long fractions.
     */
    @Deprecated
    private final double amount;
    private final BigDecimal amountBigDecimal;
    @Nullable
    private final Long issuerId;
    private String erpId;
    private long rolloverId;
    private long reversedAOId;
    private long accountTransactionId;
    @Nullable
    private String comments;
    /**
     * These two start at 0, not Long.MIN_VALUE; toString prints only xoOrderId, and equals and
     * hashCode use neither.
     */
    private long rolloverCurrencyPairId;
    private long xoOrderId;

    public AccountOperation(long mmId, long accountId, String curId, int operType, BigDecimal amountBigDecimal) {
        this(mmId, accountId, curId, operType, amountBigDecimal, null, null);
    }

    /**
     * Converts the double through MathUtility.toLegacyBigDecimal; the double field is then
     * recomputed from that BigDecimal rather than copied from the argument.
     */
    @Deprecated
    public AccountOperation(long mmId, long accountId, String curId, int operType, double amount, Long issuerId, String comments) {
        this(mmId, accountId, curId, operType, MathUtility.toLegacyBigDecimal(amount), issuerId, comments);
    }

    public AccountOperation(long mmId, long accountId, String curId, int operType, BigDecimal amountBigDecimal, Long issuerId) {
        this(mmId, accountId, curId, operType, amountBigDecimal, issuerId, null);
    }

    /**
     * Sets Long.MIN_VALUE for the unassigned ids; a null curId or amountBigDecimal throws
     * NullPointerException with the message currencyId or amountBigDecimal.
     */
    public AccountOperation(long mmId, long accountId, String curId, int operType, BigDecimal amountBigDecimal, @Nullable Long issuerId, @Nullable String comments) {
        this.reversedAOId = Long.MIN_VALUE;
        this.rolloverId = Long.MIN_VALUE;
        this.updatedAccountId = Long.MIN_VALUE;
        this.accountTransactionId = Long.MIN_VALUE;
        this.mmId = mmId;
        this.accountId = accountId;
        this.curId = Objects.requireNonNull(curId, "currencyId");
        this.operType = operType;
        this.amountBigDecimal = Objects.requireNonNull(amountBigDecimal, "amountBigDecimal");
        this.amount = amountBigDecimal.doubleValue();
        this.issuerId = issuerId;
        this.comments = comments;
    }

    /**
     * Looks the index up among the AccountOperationType constants; e.g. 4 gives DW, while 9
     * matches no constant and gives null.
     */
    public static String getOperTypeString(int operType) {
        return AccountOperationType.getCodeByIndex(operType);
    }

    public String getErpId() {
        return this.erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public long getAOId() {
        return this.aoId;
    }

    public long getMmId() {
        return this.mmId;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public long getUpdatedAccountId() {
        return this.updatedAccountId;
    }

    public void setUpdatedAccountId(long updatedAccountId) {
        this.updatedAccountId = updatedAccountId;
    }

    public double getResBalance() {
        return this.resBalance;
    }

    public void setResBalance(double resBalance) {
        this.resBalance = resBalance;
    }

    public String getCurId() {
        return this.curId;
    }

    public int getOperType() {
        return this.operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    @Deprecated
    public double getAmount() {
        return this.amount;
    }

    public BigDecimal getAmountBigDecimal() {
        return this.amountBigDecimal;
    }

    @Nullable
    public Long getIssuerId() {
        return this.issuerId;
    }

    public long getRolloverId() {
        return this.rolloverId;
    }

    public void setRolloverId(long rolloverId) {
        this.rolloverId = rolloverId;
    }

    @Nullable
    public String getComments() {
        return this.comments;
    }

    public void setComments(@Nullable String comments) {
        this.comments = comments;
    }

    public long getReversedAOId() {
        return this.reversedAOId;
    }

    public void setReversedAOId(long reversedAOId) {
        this.reversedAOId = reversedAOId;
    }

    public void setAoId(long aoId) {
        this.aoId = aoId;
    }

    public String getOperTypeString() {
        return getOperTypeString(this.operType);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder(DEFAULT_LENGTH);
        append(builder, "aoId=", this.aoId);
        append(builder, " mmId=", this.mmId);
        append(builder, " accId=", this.accountId);
        append(builder, " updatedAccId=", this.updatedAccountId).append(" resBalance=").append(this.resBalance);
        append(builder, " curId=", this.curId).append(" operType=").append(this.operType).append(" amount=").append(this.amount).append(" amountBigDecimal=").append(this.amountBigDecimal);
        append(builder, " issuerId=", this.issuerId);
        append(builder, " rolloverId=", this.rolloverId);
        append(builder, " accountTransaction=", this.accountTransactionId).append(" comments=").append(this.comments).append(" ERPId=").append(this.erpId).append(" xoOrderId=").append(this.xoOrderId);
        return builder.toString();
    }

    /**
     * A null value prints as UNDEFINED=null.
     */
    private static StringBuilder append(StringBuilder builder, String key, Object value) {
        builder.append(key);
        return value != null ? builder.append(value) : builder.append(UNDEFINED_LABEL).append(value);
    }

    /**
     * Positive ids print as they are; 0 or negative ones get the prefix, e.g. an unassigned aoId
     * prints as aoId=UNDEFINED=-9223372036854775808.
     */
    private static StringBuilder append(StringBuilder builder, String key, long value) {
        builder.append(key);
        return value > 0L ? builder.append(value) : builder.append(UNDEFINED_LABEL).append(value);
    }

    public long getAccountTransactionId() {
        return this.accountTransactionId;
    }

    public void setAccountTransactionId(long accountTransactionId) {
        this.accountTransactionId = accountTransactionId;
    }

    public long getRolloverCurrencyPairId() {
        return this.rolloverCurrencyPairId;
    }

    public void setRolloverCurrencyPairId(long rolloverCurrencyPairId) {
        this.rolloverCurrencyPairId = rolloverCurrencyPairId;
    }

    /**
     * BigDecimal amounts are compared with compareTo, so 1.0 and 1.00 are equal. Doubles use
     * Double.compare, which treats NaN as equal to itself and 0.0 as different from -0.0.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AccountOperation that = (AccountOperation) o;
            if (this.accountId != that.accountId) {
                return false;
            } else if (this.accountTransactionId != that.accountTransactionId) {
                return false;
            } else if (Double.compare(that.amount, this.amount) != 0) {
                return false;
            } else if (that.amountBigDecimal.compareTo(this.amountBigDecimal) != 0) {
                return false;
            } else if (this.aoId != that.aoId) {
                return false;
            } else if (this.mmId != that.mmId) {
                return false;
            } else if (this.operType != that.operType) {
                return false;
            } else if (Double.compare(that.resBalance, this.resBalance) != 0) {
                return false;
            } else if (this.reversedAOId != that.reversedAOId) {
                return false;
            } else if (this.rolloverId != that.rolloverId) {
                return false;
            } else if (this.updatedAccountId != that.updatedAccountId) {
                return false;
            } else if (this.comments != null) {
                if (!this.comments.equals(that.comments)) {
                    return false;
                }
            } else if (that.comments != null) {
                return false;
            }

            // The comments check ends the else-if chain; curId and issuerId are then compared
            // null-safely, with null equal only to null.
            if (this.curId != null) {
                if (!this.curId.equals(that.curId)) {
                    return false;
                }
            } else if (that.curId != null) {
                return false;
            }

            return this.issuerId != null ? this.issuerId.equals(that.issuerId) : that.issuerId == null;
        } else {
            return false;
        }
    }

    /**
     * Hashes only the fields equals compares, the amount without its scale, so equal operations
     * hash alike.
     */
    public int hashCode() {
        // E.g. 1.50 and 1.5 both strip to 1.5 and give the same double, matching their compareTo
        // equality.
        return Objects.hash(this.amountBigDecimal.stripTrailingZeros(), this.aoId, this.mmId, this.accountId, this.updatedAccountId, this.resBalance, this.curId, this.operType, this.amount, this.issuerId, this.rolloverId, this.reversedAOId, this.accountTransactionId, this.comments);
    }

    public void setXoOrderId(long xoOrderId) {
        this.xoOrderId = xoOrderId;
    }

    public long getXoOrderId() {
        return this.xoOrderId;
    }
}
