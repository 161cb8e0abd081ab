/*
 * Declares the remote EJB business interface for an account's presets: listing them, choosing the
 * active one, saving a preset's settings, and reading or replacing threshold settings. Because it
 * extends EJBObject, each method declares RemoteException for failures in the remote call.
 */
package fip.quotesmgmt.etier.presets;

import fip.quotesmgmt.common.Preset;
import fip.quotesmgmt.common.PresetSettings;
import fip.quotesmgmt.common.ThresholdSettings;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

public interface PresetsManagerRemote extends EJBObject {

  public List<Preset> getPresets(long accountId) throws RemoteException;

  public void setActivePreset(long accountId, long presetId)
      throws RemoteException, DataNotFoundException;

  /**
   * Overload that takes only a preset id and no account id; like the two-argument form, it may
   * throw DataNotFoundException.
   */
  public void setActivePreset(long activePresetId)
      throws RemoteException, DataNotFoundException;

  public void savePresetSettings(long presetId, PresetSettings presetSettings,
      long accountId) throws RemoteException, DataNotFoundException;

  public Collection<ThresholdSettings> getThresholdSettings(long accountId)
      throws RemoteException, DataNotFoundException;

  public void setThresholdSettings(long accountId,
      Collection<ThresholdSettings> thresholds) throws RemoteException;

}
