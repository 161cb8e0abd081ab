/*
 * Remote EJB contract for managing social trading on an account: following and unfollowing
 * leaders, marking, activating and deactivating a leader, and reading settings, leader data,
 * follower counts and follower ticket ids. Every method declares RemoteException. Most also
 * declare UnknownEntityException. SocialManagementException appears only on follow, the leader
 * lifecycle methods and getRecommendedAmountMultiplier.
 */
package com.calravik.trader.ejb;

import com.calravik.core.UnknownEntityException;

import fip.base.common.cp.InstrumentType;
import fip.customers.common.SocialManagementException;
import fip.fxtrader.common.social.SocialLeader;
import fip.fxtrader.common.social.SocialSettings;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface SocialManagementRemote extends EJBObject {
    /**
     * The three follow overloads differ only in instrument scope: an explicit cpIds array, no
     * instrument argument at all, or a single InstrumentType. Each overload also takes
     * percentAmount.
     */
    void follow(long accountId, long leaderId, long[] cpIds, double percentAmount) throws UnknownEntityException, SocialManagementException, RemoteException;
    void follow(long accountId, long leaderId, double percentAmount) throws UnknownEntityException, SocialManagementException, RemoteException;
    void follow(long accountId, long leaderId, InstrumentType instrumentType, double percentAmount) throws UnknownEntityException, SocialManagementException, RemoteException;

    /**
     * The unfollow overloads mirror the follow scopes, but unlike follow they do not declare
     * SocialManagementException.
     */
    void unfollow(long accountId, long leaderId, long[] cpIds) throws UnknownEntityException, RemoteException;
    void unfollow(long accountId, long leaderId) throws UnknownEntityException, RemoteException;
    void unfollowAll(long accountId) throws UnknownEntityException, RemoteException;
    void unfollow(long accountId, long leaderId, InstrumentType instrumentType) throws UnknownEntityException, RemoteException;

    SocialSettings getSocialSettings(long accountId) throws UnknownEntityException, RemoteException;

    /**
     * Leader lifecycle overloads identify the target by account id plus an agent id, an agent id
     * and rtId, an email, an rtId, or the account alone.
     */
    void markBecomeLeader(long accountId, String agentId) throws SocialManagementException, RemoteException, UnknownEntityException;
    void activateLeader(long accountId, String agentId, long rtId) throws UnknownEntityException, SocialManagementException, RemoteException;
    void activateLeader(long accountId, String email) throws UnknownEntityException, SocialManagementException, RemoteException;
    void deactivateLeader(long accountId, long rtId) throws UnknownEntityException, SocialManagementException, RemoteException;
    void deactivateLeader(long accountId) throws UnknownEntityException, SocialManagementException, RemoteException;

    SocialLeader getLeaderInfo(long rtId) throws UnknownEntityException, RemoteException;
    /**
     * getFollowersCount and getAllLeaders are the only methods here that do not declare
     * UnknownEntityException.
     */
    int getFollowersCount(long rtId) throws RemoteException;
    Collection<SocialLeader> getAllLeaders(long accountId, ProcessingMode processingMode) throws RemoteException;
    double getRecommendedAmountMultiplier(long accountId, long rtId) throws UnknownEntityException, RemoteException, SocialManagementException;
    /**
     * The parameter order here is rtId then accountId, the reverse of
     * getRecommendedAmountMultiplier, so callers must not swap them.
     */
    Collection<Long> getFollowerOpenTicketIds(long rtId, long accountId) throws UnknownEntityException, RemoteException;
}
