/*
 * An iterable, key-searchable collection of elements, with a shared empty instance and static
 * helpers that implementers can delegate to.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ElementCollection extends Iterable<Element>, KMappedMarker {

	final class Constants {
		public final static EmptyElements EMPTY = new EmptyElements();
	}

	final class ElementSearch {
		/**
		 * Scans in iteration order and returns the first element whose key equals the given one,
		 * or null if none does.
		 */
		public static Element firstMatching(ElementCollection elements, ElementKey key) {
			key.getClass();
			Iterator<Element> iterator = elements.iterator();
			while (iterator.hasNext()) {
				Element element = iterator.next();
				if (Intrinsics.areEqual(element.getKey(), key)) {
					return element;
				}
			}
			return null;
		}

		/**
		 * True when the collection's own findMatch gives a non-null result.
		 */
		public static boolean hasMatch(ElementCollection elements, ElementKey key) {
			key.getClass();
			return elements.findMatch(key) != null;
		}
	}

	Element findMatch(ElementKey key);

	boolean containsMatch(ElementKey key);

	boolean isEmpty();
}
