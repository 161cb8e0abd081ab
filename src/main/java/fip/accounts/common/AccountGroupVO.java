/*
 * Keeps, for one mtId/mmId pair, named account groups that map account ids to an int lot size, and
 * named combi groups that each hold a set of account group names. Account groups are created on
 * demand by the mutators. When an account group is removed, its name is stripped from every combi
 * group, so combi groups keep naming only existing account groups, as the validating constructor
 * demands. The live group map is transient: writeObject copies it into the deprecated
 * LongMap-based field just for default serialization, and readObject rebuilds the live map from
 * that field or from a trailing map object, then clears the field.
 */
package fip.accounts.common;

import com.carrotsearch.hppc.LongIntAssociativeContainer;
import com.carrotsearch.hppc.LongIntHashMap;
import com.carrotsearch.hppc.LongIntMap;
import com.carrotsearch.hppc.procedures.LongIntProcedure;
import com.calravik.core.LongCollectionUtil;
import com.calravik.core.LongHashMap;
import com.calravik.core.LongMap;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class AccountGroupVO implements Serializable
{
    /**
     * Lot size stored by the two-argument addAccount.
     */
    public static final int DEFAULT_LOT_SIZE = 1;

    private static final long serialVersionUID = -4416462123794396966L;

    private final long mtId;

    private final long mmId;

    /**
     * Maps a combi group name to the account group names it contains; each name is expected to
     * exist as a key of accountGroupsMap.
     */
    private final Map<String, Set<String>> combiGroups;

    /**
     * Holds a LongMap copy of accountGroupsMap only inside writeObject and readObject; both clear
     * it before returning on their normal paths, and the constructors never set it.
     */
    @Deprecated
    private Map<String, LongMap<Integer>> accountGroups;

    /**
     * The live group map. Because it is transient, its initializer does not run on
     * deserialization, so readObject must assign it.
     */
    private transient Map<String, LongIntMap> accountGroupsMap = new HashMap<>();

    public AccountGroupVO(final long mtId, final long mmId)
    {
        this.mtId = mtId;
        this.mmId = mmId;
        this.accountGroupsMap = new HashMap<>();
        this.combiGroups = new HashMap<>();
    }

    /**
     * Stores both maps as given, without copying, so the caller's later changes show through;
     * check first refuses any combi group that names an account group missing from accountGroup.
     */
    public AccountGroupVO(final long mtId,
                          final long mmId,
                          final Map<String, LongIntMap> accountGroup,
                          final Map<String, Set<String>> combiGroup)
    {
        Preconditions.checkNotNull(accountGroup, "accountGroup can not be null here");
        Preconditions.checkNotNull(combiGroup, "combiGroup can not be null here");
        check(combiGroup, accountGroup);
        this.accountGroupsMap = accountGroup;
        this.combiGroups = combiGroup;
        this.mtId = mtId;
        this.mmId = mmId;
    }

    /**
     * Deep copy: each LongIntHashMap and each combi set is rebuilt, so changing the copy leaves
     * the source untouched.
     */
    public AccountGroupVO(final AccountGroupVO accountGroupVO)
    {
        Preconditions.checkArgument(accountGroupVO != null,
                      "AccountGroupVO.AccountGroupVO: param accountGroupVO must not be null");

        this.accountGroupsMap = new HashMap<>(accountGroupVO.accountGroupsMap.size());
        final Set<Map.Entry<String, LongIntMap>> acountEntries = accountGroupVO.accountGroupsMap.entrySet();
        for (final Map.Entry<String, LongIntMap> entry : acountEntries)
        {
            this.accountGroupsMap.put(entry.getKey(), new LongIntHashMap(entry.getValue()));
        }

        this.combiGroups = new HashMap<>();
        final Set<Map.Entry<String, Set<String>>> groupEntries = accountGroupVO.combiGroups.entrySet();
        for (final Map.Entry<String, Set<String>> entry : groupEntries)
        {
            final Set<String> accountGroups = new HashSet<>(entry.getValue());
            this.combiGroups.put(entry.getKey(), accountGroups);
        }
        this.mmId = accountGroupVO.mmId;
        this.mtId = accountGroupVO.mtId;
    }

    /**
     * Throws IllegalArgumentException at the first combi member with no matching account group;
     * e.g. combi {C: [A, B]} with only group A fails on B, and the message shows C and its whole
     * set.
     */
    private static void check(final Map<String, Set<String>> combiGroup,
                              final Map<String, LongIntMap> accountGroup)
    {
        final Set<Map.Entry<String, Set<String>>> entries = combiGroup.entrySet();
        for (final Map.Entry<String, Set<String>> e : entries)
        {
            final Set<String> groups = e.getValue();
            for (final String groupName : groups)
            {
                Preconditions.checkArgument(accountGroup.containsKey(groupName), " combi group %s contain unknown account group :%s",
                              e.getKey(), e.getValue());
            }
        }
    }

    public void addAccount(final String accountGroupName,
                           final long accountId)
    {
        addAccount(accountGroupName, accountId, DEFAULT_LOT_SIZE);
    }

    /**
     * Putting an account that is already in the group replaces its lot size; the group is created
     * if it is absent.
     */
    public void addAccount(final String accountGroupName,
                           final long accountId,
                           final int lotSize)
    {
        getGroup(accountGroupName).put(accountId, lotSize);
    }

    /**
     * Get-or-create: an unknown name gets a new empty map registered under it, so callers never
     * receive null.
     */
    private LongIntMap getGroup(final String accountGroupName)
    {
        LongIntMap accointId2lot = accountGroupsMap.get(accountGroupName);
        if (accointId2lot == null)
        {
            accointId2lot = new LongIntHashMap();
            accountGroupsMap.put(accountGroupName, accointId2lot);
        }

        return accointId2lot;
    }

    /**
     * An unknown group throws NullPointerException with the group name in the message; removing an
     * account that is not in a known group changes nothing.
     */
    public void removeAccount(final String accountGroupName,
                              final long accountId)
    {
        final LongIntMap accointId2lot = accountGroupsMap.get(accountGroupName);
        Preconditions.checkNotNull(accointId2lot, " No such group : " + accountGroupName);
        accointId2lot.remove(accountId);
    }

    public void createAccountGroup(final String accountGroupName)
    {
        getGroup(accountGroupName);
    }

    /**
     * Also removes the name from every combi set, keeping combi groups in line with the rule that
     * check enforces.
     */
    public void removeAccountGroup(final String accountGroupName)
    {
        accountGroupsMap.remove(accountGroupName);
        Collection<Set<String>> values = combiGroups.values();
        for (Set<String> set : values)
        {
            set.remove(accountGroupName);
        }
    }

    /**
     * Replaces any existing combi group of that name with an empty set, dropping its members.
     */
    public void createCombiGroup(final String combiGroupName)
    {
        combiGroups.put(combiGroupName, new HashSet<String>());
    }

    public void removeCombiGroup(final String combiGroupName)
    {
        combiGroups.remove(combiGroupName);

    }

    /**
     * Returns the live internal map, not a copy; changes made through it change this object.
     */
    public Map<String, LongIntMap> getAccountGroups()
    {
        return accountGroupsMap;
    }

    /**
     * Builds a HashMap snapshot of the legacy accountGroups field, with each LongMap passed
     * through LongCollectionUtil.wrap to become a Map<Long, Integer>. The anonymous AbstractMap is
     * only a lazy view whose entry iterator converts entries one by one; the HashMap copy walks it
     * once. It reads accountGroups, so it is only used when that field is set.
     */
    private Map<String, Map<Long, Integer>> getPrimitiveMap()
    {
        return new HashMap<String, Map<Long, Integer>>(new AbstractMap<String, Map<Long, Integer>>()
        {
            @Override
            public Set<Entry<String, Map<Long, Integer>>> entrySet()
            {
                return new AbstractSet<Entry<String, Map<Long, Integer>>>()
                {
                    @Override
                    public Iterator<Entry<String, Map<Long, Integer>>> iterator()
                    {
                        Function<Entry<String, LongMap<Integer>>, Entry<String,
                                                                        Map<Long,
                                                                            Integer>>> transformation = new Function<Entry<String, LongMap<Integer>>,
                            Entry<String, Map<Long, Integer>>>()
                        {
                            @Nullable
                            @Override
                            public Entry<String, Map<Long, Integer>> apply(
                                final Entry<String, LongMap<Integer>> input)
                            {
                                final Map<Long, Integer> wrapMap = LongCollectionUtil.wrap(input.getValue());
                                return new SimpleImmutableEntry<>(input.getKey(), wrapMap);
                            }
                        };

                        return Iterators.transform(accountGroups.entrySet().iterator(),
                                                   transformation);
                    }

                    @Override
                    public int size()
                    {
                        return accountGroups.size();
                    }
                };
            }
        });

    }

    /**
     * Live internal map, as with getAccountGroups.
     */
    public Map<String, Set<String>> getCombiGroups()
    {
        return combiGroups;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("AccountGroup");
        sb.append(" mtId=").append(mtId).append(" mmId=").append(mmId).append(" combi=").append(getCombiGroups())
                .append(" groups=").append(getAccountGroups());
        return sb.toString();
    }

    /**
     * Adds the account group to the combi group only when both names exist, returning true;
     * otherwise it changes nothing and returns false. Attaching a group already in the set still
     * returns true.
     */
    public boolean attachGroup(final String combiGroup,
                               final String accountGroup)
    {
        if (accountGroupsMap.containsKey(accountGroup)
            && combiGroups.containsKey(combiGroup))
        {
            final Set<String> groupNames = combiGroups.get(combiGroup);
            assert groupNames != null : "if combigroup contain key, there must be not null set inside";
            groupNames.add(accountGroup);
            return true;
        }

        return false;
    }

    public long getMtId()
    {
        return mtId;
    }

    public long getMmId()
    {
        return mmId;
    }

    /**
     * Normal path: accountGroups is null, so the live map is converted into LongHashMap copies
     * that default serialization can write. The else branch writes the default fields followed by
     * a primitive-map object built from accountGroups.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException
    {
        if (accountGroups == null)
        {
            accountGroups = new HashMap<>(accountGroupsMap.size());
            for (final Map.Entry<String, LongIntMap> entry : accountGroupsMap.entrySet())
            {
                final LongIntAssociativeContainer map = entry.getValue();
                final LongHashMap<Integer> oldMap = new LongHashMap<>(map.size());
                // Copies each account id and lot size pair, boxing the lot size as an Integer.
                map.forEach(new LongIntProcedure()
                {
                    public void apply(long key,
                                      int value)
                    {
                        oldMap.put(key, value);
                    }
                });

                accountGroups.put(entry.getKey(), oldMap);
            }

            // Cleared, even when the write fails, so later changes to accountGroupsMap are not
            // hidden by a stale copy on the next write.
            try {
                out.defaultWriteObject();
            } finally {
                accountGroups = null;
            }
        }
        else
        {
            out.defaultWriteObject();
            out.writeObject(getPrimitiveMap());

        }
    }

    /**
     * defaultReadObject fills only non-transient fields, so accountGroupsMap is null at this point
     * and is assigned in both branches.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in)
            throws IOException,
                   ClassNotFoundException
    {
        in.defaultReadObject();

        // A stream written by the normal writeObject path carries the legacy field; otherwise a
        // trailing Map<String, Map<Long, Integer>> object is read.
        if (accountGroups != null)
        {
            final Function<LongMap<Integer>, LongIntMap> toNewMap = new Function<LongMap<Integer>, LongIntMap>()
            {
                @Nullable
                @Override
                public LongIntMap apply(final LongMap<Integer> input)
                {
                    final LongIntMap newMap = new LongIntHashMap(input.size());
                    for (final LongMap.Entry<Integer> entry : input.entrySet())
                    {
                        newMap.put(entry.getKey(), entry.getValue());
                    }
                    return newMap;
                }
            };

            // transformValues returns a lazy view; copying it into a HashMap runs each conversion
            // once and makes the result mutable.
            accountGroupsMap = new HashMap<String, LongIntMap>(Maps.transformValues(accountGroups,
                                                                                    toNewMap));
            // Cleared so that the next writeObject takes its normal path and converts the current
            // live map.
            accountGroups = null;

        }
        else
        {
            final Map<String, Map<Long, Integer>> primitiveMap = (Map<String, Map<Long, Integer>>) in.readObject();

            final Function<Map<Long, Integer>, LongIntMap> toNewMap = new Function<Map<Long, Integer>, LongIntMap>()
            {
                @Nullable
                @Override
                public LongIntMap apply(final Map<Long, Integer> input)
                {
                    final LongIntMap newMap = new LongIntHashMap(input.size());
                    for (final Map.Entry<Long, Integer> entry : input.entrySet())
                    {
                        newMap.put(entry.getKey(), entry.getValue());
                    }
                    return newMap;
                }
            };

            accountGroupsMap = new HashMap<String, LongIntMap>(Maps.transformValues(primitiveMap,
                                                                                    toNewMap));
        }
    }

}
