/*
 * Holds a named collection of markups indexed by currency-pair id, built once in the constructor
 * and then only read. The constructor rejects a null name or collection. map() sorts the markups
 * by getCpId() into a TreeMap and exposes it read-only. When two markups share a pair id, the
 * later one in the collection's iteration order replaces the earlier.
 */
package fip.quotes.common.markup;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Nullable;

public class MarkupSet implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long markupSetId;
	private final String name;
	private final SortedMap<Long, Markup> markups;
	
	public MarkupSet(long markupSetId, String name, Collection<Markup> collection) {
		this.markupSetId = markupSetId;
		this.name = Preconditions.checkNotNull(name, "name");
		this.markups = map(Preconditions.checkNotNull(collection, "collection"));
	}

	public long getMarkupSetId() {
		return markupSetId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The map is unmodifiable, so put or remove throws UnsupportedOperationException. The Markup
	 * objects in it are the same instances that were passed in.
	 */
	public SortedMap<Long, Markup> getMarkups() {
		return markups;
	}
	
	/**
	 * Returns null when no markup is held for the pair id.
	 */
	@Nullable
	public Markup getMarkup(long cpId) {
		return markups.get(cpId);
	}
	
	@Override
	public String toString() {
		// Prints only the number of markups, not their contents.
		return MoreObjects.toStringHelper(this)
		    .add("markupSetId", markupSetId)
		    .add("name", name)
		    .add("markups", markups.size())
		    .toString();
	}

	private SortedMap<Long, Markup> map(Collection<Markup> collection) {
		SortedMap<Long, Markup> map = new TreeMap<Long, Markup>();
		for (Markup markup : collection) {
			map.put(markup.getCpId(), markup);
		}
		return Collections.unmodifiableSortedMap(map);
	}
}
