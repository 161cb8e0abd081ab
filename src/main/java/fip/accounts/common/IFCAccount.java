package fip.accounts.common;

import java.io.Serializable;

/**
 * An FC account linked to a trader account.
 */
public interface IFCAccount extends Serializable {
}
