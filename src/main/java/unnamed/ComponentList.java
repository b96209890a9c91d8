/*
 * Wraps a list of element entries as an element collection. Iteration, emptiness and toString go
 * straight to the list. Name lookups go to the shared ElementSearch helpers, which receive this
 * object and so walk the same iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ComponentList implements ElementCollection {
    public final List<ElementEntry> items;

    public ComponentList(List<? extends ElementEntry> list) {
        // The cast only changes the static type, so the caller's list object itself is stored and
        // its later changes show here.
        this.items = (List<ElementEntry>) list;
    }

    @Override // unnamed.ElementCollection
    public boolean containsMatch(QualifiedName name) {
        return ElementCollection.ElementSearch.hasMatch(this, name);
    }

    @Override // unnamed.ElementCollection
    public ElementEntry findMatch(QualifiedName name) {
        return ElementCollection.ElementSearch.firstMatching(this, name);
    }

    @Override // unnamed.ElementCollection
    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override // unnamed.ElementCollection
    public Iterator<ElementEntry> iterator() {
        return this.items.iterator();
    }

    public String toString() {
        return this.items.toString();
    }
}
