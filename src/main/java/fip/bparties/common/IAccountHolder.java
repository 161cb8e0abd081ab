/*
 * Extends a business party with the time the holder was created.
 */
package fip.bparties.common;

import java.util.Date;

/**
 * Account holder party.
 */
public interface IAccountHolder extends IBusinessParty {

    Date getCreationTimestamp();
}
