/*
 * Carries a list of net positions and a new-FX-day flag as a serializable IMessage identified by
 * MESSAGE_NAME.
 */
package fip.ddrisk.common;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class NewNetPositionsMessage implements IMessage, Serializable
{
    private static final long serialVersionUID = 405132145627659897L;

    public static final String MESSAGE_NAME = "NewNetPositionsMessage";

    private final List<NetPosition> newPositions;
    private final boolean isNewFxDay;

    public NewNetPositionsMessage(List<NetPosition> newPositions, boolean isNewFxDay)
    {
        this.newPositions = newPositions;
        this.isNewFxDay = isNewFxDay;
    }

    public boolean isNewFxDay()
    {
        return isNewFxDay;
    }

    public String getMessageName()
    {
        return MESSAGE_NAME;
    }

    public List<NetPosition> getNewPositions()
    {
        // Returns a read-only view, so callers cannot change the list through this getter, but
        // later changes made through the list passed to the constructor still show through.
        return Collections.unmodifiableList(newPositions);
    }

    @Override
    public String toString()
    {
        // Logs only the number of positions, never their contents.
        return "NPMessage size=" + newPositions.size() + " isNewFxDay=" + isNewFxDay;
    }
}
