/*
 * Empty element collection: isEmpty is true, findMatch returns null for any non-null key, and
 * iteration uses a shared iterator instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyElements implements ElementCollection {
	@Override
	public final boolean containsMatch(ElementKey key) {
		// Goes through findMatch, so it is false for every non-null key.
		return ElementCollection.ElementSearch.hasMatch(this, key);
	}

	@Override
	public final boolean isEmpty() {
		return true;
	}

	@Override
	public final Iterator<Element> iterator() {
		return EmptyIterator.INSTANCE;
	}

	@Override
	public final Element findMatch(ElementKey key) {
		key.getClass();
		return null;
	}

	@Override
	public final String toString() {
		return "EMPTY";
	}
}
