package fip.quotes.common.quotecache;

import com.google.common.collect.ImmutableList;

import fip.quotes.common.transformation.TSet;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Diff message with transformation sets.
 */
public class ChangeTSetDiffMessage implements IMessage, Serializable {

    public static final String MESSAGE_NAME = "ChangeTSetDiffMessage";
    private static final long serialVersionUID = 2107903322619237676L;

    /**
     * Copied on construction, so the message does not see later changes to the caller's list; the
     * list must hold no nulls.
     */
    private final ImmutableList<TSet> transformations;
    private final long ddId;

    /**
     * Constructor.
     *
     * @param transformations transformation sets.
     * @param ddId            dealing Desk Id.
     */
    public ChangeTSetDiffMessage(List<TSet> transformations, long ddId) {
        this.transformations = ImmutableList.copyOf(transformations);
        this.ddId = ddId;
    }

    /**
     * Returns list of tset changes.
     *
     * @return list of tsets.
     */
    public ImmutableList<TSet> getTsetChanges() {
        return transformations;
    }

    /**
     * Returns desk Id.
     *
     * @return Desk id.
     */
    public long getDdId() {
        return ddId;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

    @Override
    public String toString() {
        return "ChangeTSetDiffMessage{" +
                "transformations=" + transformations +
                ", ddId=" + ddId +
                '}';
    }
}
