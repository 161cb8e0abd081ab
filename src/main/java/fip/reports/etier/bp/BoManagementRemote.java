/*
 * Declares the remote EJB view for back-office administration: trader options for a locale,
 * creating, reading and modifying traders, brokers and users, and listing ladders and broker
 * users. Every method declares RemoteException, as the EJBObject contract requires, so each call
 * can fail on the remote path as well as with its own checked exception. Traders and brokers are
 * addressed by a long id passed separately from the parameter object, while modifyUser takes no
 * separate id at all.
 */
package fip.reports.etier.bp;

import fip.reports.common.bp.bo.BoBrokerParameters;
import fip.reports.common.bp.bo.BoLadder;
import fip.reports.common.bp.bo.BoTraderOptions;
import fip.reports.common.bp.bo.BoTraderParameters;
import fip.reports.common.bp.bo.BoUserParameters;
import fip.reports.common.bp.exception.BoCreateBrokerException;
import fip.reports.common.bp.exception.BoCreateTraderException;
import fip.reports.common.bp.exception.BoCreateUserException;
import fip.reports.common.bp.exception.BoModifyTraderException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Locale;

import javax.ejb.EJBObject;

public interface BoManagementRemote extends EJBObject {

   BoTraderOptions getBoTraderOptions(Locale locale) throws RemoteException;

   
   /*** TRADERS ***/
   
   long createTrader(BoTraderParameters traderParameters) 
         throws RemoteException, BoCreateTraderException;

   BoTraderParameters getTrader(long accountId) throws RemoteException;

   void modifyTrader(long accountId, BoTraderParameters traderParameters) 
         throws RemoteException, BoModifyTraderException;


   /*** LADDERS ***/

   Collection<BoLadder> getLadders() throws RemoteException;
   
   
   /*** BROKERS ***/

   BoBrokerParameters getBroker(long brokerId) throws RemoteException;

   long createBroker(BoBrokerParameters brokerParameters) 
         throws RemoteException, BoCreateBrokerException;
   
   /**
    * Declares the same BoCreateBrokerException as createBroker, so one catch clause covers
    * failures from both calls.
    */
   void modifyBroker(long brokerId, BoBrokerParameters brokerParameters) 
         throws RemoteException, BoCreateBrokerException;

   Collection<BoUserParameters> getBrokerUsers() throws RemoteException;


   /*** USERS ***/

   long createUser(BoUserParameters userParameters)
         throws RemoteException, BoCreateUserException;
   
   void modifyUser(BoUserParameters userParameters)
         throws RemoteException, BoCreateUserException;

}
