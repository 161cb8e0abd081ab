/*
 * EJB remote interface that starts a liquidation for an account, given the ticket that triggered
 * it.
 */
package fip.liquidationmgmt.etier.liquidationhandler;

import fip.accounts.common.IAccount;
import fip.liquidationmgmt.common.AccountLiquidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AccountLiquidationHandlerRemote extends EJBObject {

    void startAccountLiquidation(IAccount triggerAccount, long triggerTicketId)
            throws RemoteException, AccountLiquidationException;
}
