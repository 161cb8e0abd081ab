/*
 * Defines a serializable IMessage that carries a sequence number, an mtId and three arrays of
 * account ids labelled risky, other and ignored. Messages are made only through builder(seqNum),
 * which fixes the sequence number, then takes the mtId and the three arrays through chained
 * setters. build() refuses to create a message until all four have been supplied. The message
 * keeps the very arrays it was given and its getters return them as they are, so the builder's
 * caller and every reader share the same arrays.
 */
package fip.ddrisk.common;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class RiskGroupMessage implements IMessage, Serializable
{
    private static final long serialVersionUID = 3192936314759602060L;

    public static final String MESSAGE_NAME = "RiskGroupMessage";

    private final long seqNum;
    private final long mtId;
    private final long[] riskyAccountsArray;
    private final long[] otherAccountsArray;
    private final long[] ignoredAccountsArray;

    /**
     * Private so that every instance goes through the builder's completeness check.
     */
    private RiskGroupMessage(long seqNum, long mtId,
                             long[] riskyAccountsArray,
                             long[] otherAccountsArray,
                             long[] ignoredAccountsArray)
    {
        this.seqNum = seqNum;
        this.mtId = mtId;
        this.riskyAccountsArray = riskyAccountsArray;
        this.otherAccountsArray = otherAccountsArray;
        this.ignoredAccountsArray = ignoredAccountsArray;
    }

    public String getMessageName()
    {
        return MESSAGE_NAME;
    }

    public long getMtId()
    {
        return mtId;
    }

    public long[] getRiskyAccountsArray()
    {
        return riskyAccountsArray;
    }

    public long[] getOtherAccountsArray()
    {
        return otherAccountsArray;
    }

    public long[] getIgnoredAccountsArray()
    {
        return ignoredAccountsArray;
    }

    public long getSeqNum()
    {
        return seqNum;
    }

    @Override
    public String toString()
    {
        // Prints all three arrays in full, so the string grows with the number of accounts.
        return "RGMessage MT#" + mtId + " sn=" + seqNum +
                " RA# " + Arrays.toString(riskyAccountsArray) +
                " OA# " + Arrays.toString(otherAccountsArray) +
                " IA# " + Arrays.toString(ignoredAccountsArray);
    }

    public static RiskGroupMessageBuilder builder(final long seqNum)
    {
        return new RiskGroupMessageBuilder(seqNum);
    }

    public static class RiskGroupMessageBuilder
    {
        private final long seqNum;
        private long mtId;
        /**
         * A primitive long has no unset value, so this flag records whether setMtId was called;
         * without it a real mtId of 0 could not be told apart from a missing one.
         */
        private boolean mtIdNotInitialized = true;
        private long[] riskyAccountsArray;
        private long[] otherAccountsArray;
        private long[] ignoredAccountsArray;

        private RiskGroupMessageBuilder(final long seqNum)
        {
            this.seqNum = seqNum;
        }

        public RiskGroupMessageBuilder setMtId(final long mtId)
        {
            this.mtId = mtId;
            // Calling setMtId again simply replaces the earlier value.
            this.mtIdNotInitialized = false;
            return this;
        }

        public RiskGroupMessageBuilder setRiskyAccountsArray(final long[] riskyAccountsArray)
        {
            // A null array is rejected here with NullPointerException, so the null checks in
            // build() only catch setters that were never called.
            this.riskyAccountsArray =
                    Objects.requireNonNull(riskyAccountsArray, "riskyAccountsArray cant be null.");
            return this;
        }

        public RiskGroupMessageBuilder setOtherAccountsArray(final long[] otherAccountsArray)
        {
            this.otherAccountsArray =
                    Objects.requireNonNull(otherAccountsArray, "otherAccountsArray cant be null.");
            return this;
        }

        public RiskGroupMessageBuilder setIgnoredAccountsArray(final long[] ignoredAccountsArray)
        {
            this.ignoredAccountsArray =
                    Objects.requireNonNull(ignoredAccountsArray, "ignoredAccountsArray cant be null.");
            return this;
        }

        public RiskGroupMessage build()
        {
            // All four values must be present; for example builder(5).setMtId(7) with risky and
            // other arrays set but no ignored array throws IllegalStateException. Empty arrays
            // pass.
            if (!this.mtIdNotInitialized &&
                    this.riskyAccountsArray != null &&  this.otherAccountsArray != null &&
                    this.ignoredAccountsArray != null)
            {
                return new RiskGroupMessage(seqNum,
                                             mtId,
                                             riskyAccountsArray,
                                             otherAccountsArray,
                                             ignoredAccountsArray);
            }
            else
            {
                throw new IllegalStateException(String.format("Not all parameters has been initialized. Current " +
                                                                      "state=%s.", this.toString()));
            }
        }

        @Override
        public String toString()
        {
            // Used in the build() failure message; unset arrays print as "null" and an unset mtId
            // as 0, which shows exactly what was missing.
            return "RiskGroupMessageBuilder{" + "seqNum=" + seqNum + ", mtId=" + mtId + ", riskyAccountsArray=" +
                    Arrays.toString(riskyAccountsArray) + ", otherAccountsArray=" + Arrays.toString(otherAccountsArray) +
                    ", ignoredAccountsArray=" + Arrays.toString(ignoredAccountsArray) + '}';
        }
    }

}
