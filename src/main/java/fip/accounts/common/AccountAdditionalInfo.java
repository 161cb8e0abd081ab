/*
 * Immutable record of extra account attributes: a required server type, an optional external
 * account and comment, and two PAMM flags. Nullable Boolean inputs are reduced to plain booleans,
 * so the getters never return null flags.
 */
package fip.accounts.common;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class AccountAdditionalInfo implements IAccountAdditionalInfo, Serializable {

    private static final long serialVersionUID = 5113345526944281927L;

    private final String serverType;
    private final String extAccount;
    private final boolean isPamm;
    private final boolean isPamm2;
    private final String comment;

    public AccountAdditionalInfo(final String serverType, final @Nullable String extAccount,
            final @Nullable Boolean isPamm, final @Nullable Boolean isPamm2, final @Nullable String comment) {
        // The server type is the only required value; null throws NullPointerException with this
        // message.
        this.serverType = Objects.requireNonNull(serverType, "serverType can't be null");
        this.extAccount = extAccount;
        // A null flag counts as false, so only Boolean.TRUE gives true.
        this.isPamm = isPamm != null && isPamm;
        this.isPamm2 = isPamm2 != null && isPamm2;
        this.comment = comment;
    }

    @Override
    public boolean isPamm() {
        return isPamm;
    }

    @Override
    public boolean isPamm2() {
        return isPamm2;
    }

    @Override
    public String getServerType() {
        return serverType;
    }

    @Override
    public @Nullable String getExtAccount() {
        return extAccount;
    }

    @Override
    public @Nullable String getComment() {
        return comment;
    }

}
