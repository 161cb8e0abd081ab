package fip.accounts.common;

import javax.annotation.Nullable;

/**
 * Extra attributes of an account: the type of its trading server, its external account, its PAMM
 * flags and a comment.
 */
public interface IAccountAdditionalInfo {

    boolean isPamm();

    boolean isPamm2();

    String getServerType();

    @Nullable
    String getExtAccount();

    @Nullable
    String getComment();
}
