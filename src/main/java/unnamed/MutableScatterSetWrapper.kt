/*
 * Adapts an androidx MutableScatterSet to Kotlin's MutableSet by passing it to SetWrapper for the
 * read side and sending every write straight to the same set, so changes through the wrapper and
 * the set are shared.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.SetWrapper

public class MutableScatterSetWrapper<E>(val scatterSet: MutableScatterSet<E>) :
    SetWrapper<E>(scatterSet), MutableSet<E> {

    override fun add(element: E): Boolean = scatterSet.add(element)

    override fun addAll(elements: Collection<E>): Boolean {
        // A change is detected by comparing sizes: adding [a, b] to {a} grows the size from 1 to 2
        // and returns true, while re-adding a returns false.
        val oldSize = scatterSet.size
        elements.forEach { scatterSet += it }
        return oldSize != scatterSet.size
    }

    override fun clear() = scatterSet.clear()

    /**
     * Removal through this iterator deletes from the backing scatter set by slot.
     */
    override fun iterator(): MutableIterator<E> = ScatterSetIterator(this)

    override fun remove(element: E): Boolean = scatterSet.remove(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        val oldSize = scatterSet.size
        elements.forEach {
            scatterSet -= it
        }
        return oldSize != scatterSet.size
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val oldSize = scatterSet.size
        scatterSet.removeIf { element ->
            !elements.contains(element)
        }
        return oldSize != scatterSet.size
    }

}
