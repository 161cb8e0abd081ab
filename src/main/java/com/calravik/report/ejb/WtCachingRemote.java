/*
 * Remote read access to per-login user data, commission info, rights and updates, and to per-group
 * or per-server trading data such as currency pairs, trading parameters and rollover properties.
 * It also covers per-login settings and agreement documents. User settings are the only writable
 * piece: setUserSettings takes a WtUserSettings value keyed by the same login and WtKind pair that
 * getUserSettings takes.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.wt.WtCommissionInfo;
import com.calravik.report.data.wt.WtKind;
import com.calravik.report.data.wt.WtRolloverProps;
import com.calravik.report.data.wt.WtTradingParameters;
import com.calravik.report.data.wt.WtUser;
import com.calravik.report.data.wt.WtUserRights;
import com.calravik.report.data.wt.WtUserSettings;
import com.calravik.report.data.wt.WtUserUpdate;
import com.calravik.trader.ejb.Agreement;
import com.calravik.trader.ejb.DocumentType;

import fip.mmaker.common.cp.IMMCurrencyPair;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface WtCachingRemote
        extends EJBObject {

    WtUser getUser(final long login) throws RemoteException;

    WtCommissionInfo getCommissionInfo(final long login) throws RemoteException;

    WtUserUpdate getUserUpdate(final long login) throws RemoteException;

    WtUserRights getRights(final long login) throws RemoteException;

    /**
     * Keyed by both groupId and serverId, whereas getTradingParameters takes the group as a
     * String.
     */
    Collection<IMMCurrencyPair> getCurrencyPairs(
            final long groupId, final long serverId)
            throws RemoteException;

    WtTradingParameters getTradingParameters(
            final String group, final long symbolId, final long serverId)
            throws RemoteException;

    Map<Long, WtRolloverProps> getRolloverProps(final long serverId)
            throws RemoteException;

    WtUserSettings getUserSettings(final long login, final WtKind kind)
            throws RemoteException;

    void setUserSettings(final long login, final WtKind kind,
                         final WtUserSettings userSettings)
            throws RemoteException;

    /**
     * May return null, so callers must check the result before using it; here group is a numeric
     * id.
     */
    @Nullable
    Agreement getAgreement(
            final long group, final DocumentType type, final Locale locale)
            throws RemoteException;
}
