/*
 * Read access to deal settings, cached per account and currency pair, with optional reload and
 * invalidation per account.
 */
package fip.fxdeals.common;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Deal settings per account and currency pair; any lookup may return null.
 */
public interface IFxDealSettingsCache {
    @Nullable
    IFxDealSettingsRO get(long accountId, long currencyPairId);

    @Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> get(long accountId);

    @Nullable
    Map<FxDealSettingKey, IFxDealSettingsRO> reload(long accountId);

    /**
     * Implementations that do not override this method throw UnsupportedOperationException.
     */
    @Deprecated
    default Map<FxDealSettingKey, IFxDealSettingsRO> reloadForMtId(long mtId){
        throw new UnsupportedOperationException("Not supported in new classes, as should not be used with new classes");
    };

    /**
     * The default throws UnsupportedOperationException, so callers need an implementation that
     * overrides it.
     */
    default void invalidate(long accountId){
        throw new UnsupportedOperationException("Can be not supported in old implementations");
    }
}
