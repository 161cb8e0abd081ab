package fip.quotes.etier.markup;

import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.MarkupSetLink;
import fip.quotes.etier.markup.exception.MarkupSetInUseException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

/**
 * Remote EJB view for reading and editing markup sets and their links to users and instruments.
 */
public interface MarkupManagementRemote extends EJBObject {
    /**
     * Gets markup sets
     * @return markup sets
     * @throws RemoteException rmi exception
     */
    @Deprecated
    SortedMap<Long, MarkupSet> getMarkupSets() throws RemoteException;

    /**
     * Gets markup sets from given DD
     * @param ddId dealing desk id
     * @return markup sets from given DD
     * @throws RemoteException rmi exception
     */
    SortedMap<Long, MarkupSet> getMarkupSets(long ddId) throws RemoteException;

    /**
     * Returns basic markup set for given user
     * @param userId user id
     * @return basic markup set for given user
     * @throws RemoteException rmi exception
     */
    @Nullable
    MarkupSet getUserMarkupSet(long userId) throws RemoteException;

    /**
     * Returns rt-markup set for given user
     * @param userId user id
     * @param rtId instrument id
     * @return rt-markup set for given user
     * @throws RemoteException rmi exception
     */
    @Nullable
    MarkupSet getUserRtMarkupSet(long userId, long rtId) throws RemoteException;

    /**
     * Gets markup set by id
     * @param id markup set id
     * @return markup set by id
     * @throws RemoteException rmi exception
     */
    @Nullable
    MarkupSet getMarkupSet(long id) throws RemoteException;

    /**
     * Gets markup set links
     * @return markup set links indexed by links id
     * @throws RemoteException rmi exception
     */
    Map<Long, MarkupSetLink> getMarkupSetLinks() throws RemoteException;

    /**
     * Updates link markup set id
     * @param ddId dealing desk id
     * @param linkId link id
     * @param markupSetId new markup set id; can be null
     * @throws RemoteException rmi exception
     */
    void setRtMarkupSetId(long ddId, long linkId, @Nullable Long markupSetId) throws RemoteException;

    /**
     * Updates user markup set id
     * @param userId user id
     * @param ddId dealing desk id
     * @param markupSetId new markup set id; can be null
     * @throws RemoteException rmi exception
     */
    void setUserMarkupSetId(long userId, long ddId, @Nullable Long markupSetId) throws RemoteException;

    /**
     * Creates new markup set
     * @param name markup set name
     * @return new markup set
     * @throws RemoteException rmi exception
     */
    MarkupSet createMarkupSet(String name) throws RemoteException;

    /**
     * Deletes markup set
     * @param id markup set id to be deleted
     * @throws RemoteException rmi exception
     * @throws MarkupSetInUseException if markup set is in use
     */
    void deleteMarkupSet(long id) throws RemoteException, MarkupSetInUseException;

    /**
     * Saves markup set (create or update).
     * @param markupSet markup set to be created or updated
     * @return saved markup set
     * @throws RemoteException rmi exception
     */
    MarkupSet saveMarkupSet(MarkupSet markupSet) throws RemoteException;

    /**
     * Gets markup set links for given DD
     * @param ddId DD id for markup set links
     * @return markup set links indexed by links id
     * @throws RemoteException rmi exception
     */
    Map<Long, MarkupSetLink> getDdMarkupSetLinks(long ddId) throws RemoteException;

    /**
     * Gets global user markup sets
     * @return global user markup sets
     * @throws RemoteException rmi exception
     */
    Collection<MarkupSet> getUserMarkupSets() throws RemoteException;
}
