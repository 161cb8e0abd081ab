package fip.fxdeals.common;

import com.google.common.collect.Maps;

import fip.base.common.AppDefiner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A cache of FxDealSettings.
 *
 */
public class FxDealSettingsCache implements IFxDealSettingsCache {
    /** The Constant logger. */
    protected static final Logger logger = LoggerFactory.getLogger("FXDeals_FxDealSettingsCache");

    /** The fx deal settings cache. */
    protected final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache;

    /** The fx deal settings supplier. */
    private IFxDealSettingsSupplier fxDealSettingsSupplier = null;

    /**
     * Instantiates a new fx deal settings cache.
     */
    public FxDealSettingsCache() {
        // A concurrent map because get can reload and write entries while other threads read them.
        settingsCache = new ConcurrentHashMap<>();
    }

    /**
     * Instantiates a new fx deal settings cache.
     *
     * @param settingsCache the settings cache
     */
    protected FxDealSettingsCache(final Map<FxDealSettingKey, IFxDealSettingsRO> settingsCache) {
        // The given map is copied, so later changes to the caller's map do not reach this cache.
        this.settingsCache = new ConcurrentHashMap<>(settingsCache);
    }

    /**
     * Sets the fx deal settings supplier.
     *
     * @param fxDealSettingsSupplier the fx deal settings supplier
     */
    public void setFxDealSettingsSupplier(final IFxDealSettingsSupplier fxDealSettingsSupplier) {
        // A null supplier is ignored with only a warning, and any supplier set before stays in
        // place.
        if (fxDealSettingsSupplier != null) {
            this.fxDealSettingsSupplier = fxDealSettingsSupplier;
        } else {
            logger.warn("setFxDealSettingsSupplier(fxDealSettingsSupplier={})", fxDealSettingsSupplier);
        }
    }

    /**
     * Adds the fx deal settings of an account for a currency pair.
     */
    public void addFxDealSettings(final long accountId, final long currencyPairId, final IFxDealSettingsRO settings) {
        settingsCache.put(FxDealSettings.getKey(accountId, currencyPairId), settings);
    }

    /**
     * Puts the settings under the given key.
     */
    public void put(final FxDealSettingKey key, final IFxDealSettingsRO settings) {
        settingsCache.put(key, settings);
    }

    /** {@inheritDoc} */
    @Override
    public IFxDealSettingsRO get(final long accountId, final long currencyPairId) {
        final FxDealSettingKey key = FxDealSettings.getKey(accountId, currencyPairId);
        try {
            if (fxDealSettingsSupplier != null) {
                // In a server environment every lookup reloads the whole account from the
                // supplier; elsewhere a reload only happens when the key is missing.
                if (AppDefiner.isServerEnvironment() || !settingsCache.containsKey(key)) {
                    reload(accountId);
                }
            }
        } catch (Exception e) {
            logger.error("get(accId={} cpId={}) [key={}]", accountId, currencyPairId, key, e);
        }
        // Null when the pair has no settings even after a reload, or when no supplier is set and
        // nothing is cached.
        return settingsCache.get(key);
    }

    /** {@inheritDoc} */
    @Override
    public Map<FxDealSettingKey, IFxDealSettingsRO> get(final long accountId) {
        final Map<FxDealSettingKey, IFxDealSettingsRO> result = new HashMap<>(Maps.filterKeys(settingsCache,
                key -> FxDealSettings.isKeyOfAccount(key, accountId)));
        // An account with no cached entries triggers a reload; this can return null if the reload
        // fails.
        if (result.isEmpty()) {
            //DB call is here
            return reload(accountId);
        } else {
            return result;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Map<FxDealSettingKey, IFxDealSettingsRO> reload(final long accountId) {
        // With no supplier set, the call below throws a NullPointerException that is logged, and
        // null is returned.
        Map<FxDealSettingKey, IFxDealSettingsRO> resultHash = null;
        try {
            resultHash = fxDealSettingsSupplier.getMtFxDealSettingsByAccountId(accountId);
            put(resultHash);
        } catch (Exception e) {
            logger.error("reloadFxDealSettingsFromDB(accId={})", accountId, e);
        }
        return resultHash;
    }

    /** {@inheritDoc} */
    @Override
    public Map<FxDealSettingKey, IFxDealSettingsRO> reloadForMtId(final long mtId) {
        Map<FxDealSettingKey, IFxDealSettingsRO> resultHash = null;
        try {
            resultHash = fxDealSettingsSupplier.reloadMtFxDealSettingsByMtId(mtId);
            put(resultHash);
        } catch (Exception e) {
            logger.error("reloadFxDealSettingsFromDB(mtId={})", mtId, e);
        }
        return resultHash;
    }

    /**
     * Puts all the given settings, if there are any.
     */
    public void put(final Map<FxDealSettingKey, IFxDealSettingsRO> resultHash) {
        // A null or empty result never clears entries; reloading only adds or replaces, so
        // settings removed at the source stay cached.
        if (resultHash != null && !resultHash.isEmpty()) {
            settingsCache.putAll(resultHash);
        }
    }

    /**
     * Removes the fx deal settings of an account for a currency pair.
     */
    public void removeFxDealSettings(final long accountId, final long currencyPairId) {
        settingsCache.remove(FxDealSettings.getKey(accountId, currencyPairId));
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return super.toString() + " [settingsCache=" + settingsCache + " fxDealSettingsSupplier="
                + fxDealSettingsSupplier + ']';
    }
}
