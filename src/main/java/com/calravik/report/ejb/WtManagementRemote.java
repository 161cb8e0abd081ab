/*
 * Remote per-login management: setting a channel and a chat, and listing login history.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.wt.WtChannel;
import com.calravik.report.data.wt.WtChat;
import com.calravik.report.data.wt.WtLogin;

import java.rmi.RemoteException;
import java.util.List;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface WtManagementRemote
        extends EJBObject {

    /**
     * channel may be null, as may chat in setChat, so null is an accepted value.
     */
    void setChannel(final long login, @Nullable final WtChannel channel)
            throws RemoteException;

    void setChat(final long login, @Nullable final WtChat chat)
            throws RemoteException;

    List<WtLogin> getLoginHistory(final long login)
            throws RemoteException;
}
