/*
 * Remote EJB contract for per-broker settings of introducing brokers. It covers money-manager
 * parameters, currency-pair and email parameter lists, and default commission ladders and
 * commissions. It also lists GUI build customization labels, organization type labels and
 * department codes. Setters take the broker id as a separate argument. Lookups by broker id can
 * report a missing broker.
 */
package fip.bpartymgmt.etier;

import fip.accountmgmt.common.Commission;
import fip.base.common.TrmUInfoListItem;
import fip.bparties.common.DuplicateExternalIBIDException;
import fip.bparties.common.IIntroducingBrokerCurrencyPairParametersInfo;
import fip.bparties.common.IIntroducingBrokerEmailParametersInfo;
import fip.bparties.common.IMTMMIntroducingBrokerParamInfo;
import fip.bparties.common.IntroducingBrokerNotFoundException;
import fip.bpartymgmt.common.GUIBuildCustomizationLabelNotFoundException;
import fip.bpartymgmt.common.IGUIBuildCustomizationLabel;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface IntroducingBrokerManagerRemote
        extends EJBObject {

    /**
     * Besides RemoteException, this setter alone can report a duplicate external IB id.
     */
    public void setMTMMIntroducingBrokerParam(IMTMMIntroducingBrokerParamInfo brokerParamInfo, long brokerId)
            throws RemoteException, DuplicateExternalIBIDException;

    /**
     * The broker whose parameters are stored is given by brokerId, not by the list entries.
     */
    public void setIntroducingBrokerCurrencyPairsParam(List<IIntroducingBrokerCurrencyPairParametersInfo> ibCurrPairsParams, long brokerId)
            throws RemoteException;

    /**
     * Unlike the other setters this takes no broker id, and the list is untyped.
     */
    public void setIntroducingBrokerEmailParam(List emailParamList)
            throws RemoteException;

    public List<IIntroducingBrokerCurrencyPairParametersInfo> getIntroducingBrokerCurrencyPairsParamList(long brokerId)
            throws IntroducingBrokerNotFoundException, RemoteException;

    public List<IIntroducingBrokerEmailParametersInfo> getIntroducingBrokerEmailParamList(long brokerId)
            throws IntroducingBrokerNotFoundException, RemoteException;

    public List<IGUIBuildCustomizationLabel> getGUIBuildCustomizationLabelList()
            throws RemoteException;

    /**
     * Returns one label by name, despite the List in the name, and fails when no label has that
     * name.
     */
    public IGUIBuildCustomizationLabel getGUIBuildCustomizationLabelList(String labelName)
            throws GUIBuildCustomizationLabelNotFoundException, RemoteException;

    public List<String> getOrganizationTypeLabelList()
            throws RemoteException;

    public List<TrmUInfoListItem> getDeptCodeList()
            throws RemoteException;

    /**
     * The result may be null when the broker has no default ladder.
     */
    public @Nullable Long getDefaultCommissionLadderId(long brokerId) throws RemoteException;

    public Map<Long, Long> getBrokerDefaultCommissionLadderIds(long brokerId) throws RemoteException;

    public Collection<Commission> getBrokerDefaultCommissions(long brokerId) throws RemoteException;
}
