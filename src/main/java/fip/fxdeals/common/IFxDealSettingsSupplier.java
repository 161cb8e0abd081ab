/*
 * Loads deal settings maps by account ID or by MT ID, including reloads for accounts with
 * positions.
 */
package fip.fxdeals.common;

import fip.bparties.common.DealingDeskNotFoundException;

import java.rmi.RemoteException;
import java.util.Map;

public interface IFxDealSettingsSupplier {
    Map<FxDealSettingKey, IFxDealSettingsRO> getMtFxDealSettingsByAccountId(long accountId);

    Map<FxDealSettingKey, IFxDealSettingsRO> reloadMtFxDealSettingsByMtId(long mtId);

    /**
     * Can fail when the dealing desk is not found or on a remote call error.
     */
    Map<FxDealSettingKey, IFxDealSettingsRO> reloadMtWithPositionsFxDealSettings(long accountId) throws DealingDeskNotFoundException, RemoteException;
}
