/*
 * Remote EJB contract that reads and reloads FX deal settings as maps from FxDealSettingKey to
 * IFxDealSettingsRO, looked up by account id, mtId or dealing desk id. Every method declares
 * RemoteException, so callers must handle a failed remote call.
 */
package fip.fxdeals.etier.accounttradingsettings;

import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.bparties.common.DealingDeskNotFoundException;
import fip.fxdeals.common.FxDealSettingKey;
import fip.fxdeals.common.IFxDealSettingsRO;

import java.rmi.RemoteException;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface AccountTradingSettingsRemote extends EJBObject {

    /**
     * May return null; among the reload methods only reloadFxDealSettingsByAccountId is marked the
     * same way.
     */
    @Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> getFxDealSettingsByAccountId(long accountId) throws RemoteException, AccountNotFoundException;

    @Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettingsByAccountId(long accountId) throws RemoteException, AccountNotFoundException;

    Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettingsByMTId(long mtId) throws RemoteException, AccountNotFoundException;

    @Deprecated
    Map<FxDealSettingKey, IFxDealSettingsRO> reloadFxDealSettings(long accountId) throws AccountNotFoundException, RemoteException;

    Map<FxDealSettingKey, IFxDealSettingsRO> reloadRetailTradersWithPositionsFxDealSettings(long dealingDeskId) throws DealingDeskNotFoundException, RemoteException;


}
