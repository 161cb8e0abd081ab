/*
 * Carries one or more IDDWideSettings objects as a serializable IMessage, storing them in an array
 * whether they arrive as a collection or as a single item.
 */
package fip.ddwidesettings.common;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

public class DDWideSettingsChangeMessage implements IMessage, Serializable
{
	
	public static final String MESSAGE_NAME = "DDWideSettingsChangeMessage";	
	private static final long serialVersionUID = 5254363434774567454L;
	private IDDWideSettings[] riskControlParams;
	
    public DDWideSettingsChangeMessage(Collection<IDDWideSettings> riskControlParams) 
    {   
    	// Copies the collection into a new array of exactly its size, so later changes to the
    	// collection are not seen; a null collection throws NullPointerException.
    	this.riskControlParams = riskControlParams.toArray(new IDDWideSettings[riskControlParams.size()]);
    }
    
   
    public DDWideSettingsChangeMessage(IDDWideSettings riskControlParams) 
    {    	
    	// Wraps the single settings object in a one-element array; a null argument is stored as it
    	// is.
    	this.riskControlParams = new IDDWideSettings[1];
    	this.riskControlParams[0] = riskControlParams;
    } 

    @Override
    public String getMessageName() 
    {
        return MESSAGE_NAME;
    }
    
    /** Retrieves the IDDWideSettings objects
     * @return the IDDWideSettings array
     */
    public IDDWideSettings[] getRiskControlParams()
    {    	
    	return riskControlParams;
    }

}
