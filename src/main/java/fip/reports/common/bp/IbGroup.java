/*
 * Immutable holder for one IbGroup record: id, name, a primary flag, optional merchant account
 * details and optional mail recipients, with a toString meant for logging.
 */
package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.StringJoiner;

import javax.annotation.Nullable;

public class IbGroup implements Serializable {
    private static final long serialVersionUID = 2L;
    private final long id;
    private final String name;
    private final boolean isPrimary;
    /**
     * The three merchant fields are independent and unchecked against each other, so an id may be
     * present while the dc or name is null, or the other way round.
     */
    @Nullable private final Long   merchantAccountId;
    @Nullable private final String merchantAccountDc, merchantAccountName;
    /**
     * Stored exactly as passed, with no format check, and either one may be null.
     */
    @Nullable
    private final String mailto, mailcc;

    /**
     * maDc and maName are the constructor's names for merchantAccountDc and merchantAccountName.
     * Only name is required, and a null name throws NullPointerException with the message name.
     */
    public IbGroup(final long id, final String name, final boolean isPrimary,
                   @Nullable final Long merchantAccountId,
                   @Nullable final String maDc, @Nullable final String maName,
                   @Nullable final String mailto, @Nullable final String mailcc) {
        this.id        = id;
        this.name      = Preconditions.checkNotNull(name, "name");
        this.isPrimary = isPrimary;
        this.merchantAccountId = merchantAccountId;
        // These two assignments omit this. because the parameter names differ from the field
        // names, so no shadowing occurs.
        merchantAccountDc      = maDc;
        merchantAccountName    = maName;
        this.mailto            = mailto;
        this.mailcc            = mailcc;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    @Nullable
    public Long getMerchantAccountId() {
        return merchantAccountId;
    }

    @Nullable
    public String getMerchantAccountDc() {
        return merchantAccountDc;
    }

    @Nullable
    public String getMerchantAccountName() {
        return merchantAccountName;
    }

    @Nullable
    public String getMailto() {
        return mailto;
    }

    @Nullable
    public String getMailcc() {
        return mailcc;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null value prints as 'null' and an
        // empty one as ''.
        return new StringJoiner(", ", IbGroup.class.getSimpleName() + "[", "]")
               .add("id=" + id)
               .add("name='" + name + "'")
               .add("isPrimary=" + isPrimary)
               .add("merchantAccountId="   + merchantAccountId)
               .add("merchantAccountDc='"  + merchantAccountDc + "'")
               .add("merchantAccountName='" + merchantAccountName + "'")
               .add("mailto='" + mailto + "'")
               .add("mailcc='" + mailcc + "'")
               .toString();
    }
}
