/*
 * Walks a wrapped MutableScatterSet lazily through a sequence builder and records the slot of each
 * yielded element, so that remove() can delete that element by slot.
 */
package unnamed

class ScatterSetIterator<E>(
    val wrapper: MutableScatterSetWrapper<E>
) : MutableIterator<E> {

    // Slot of the element last returned by next(), or -1 when there is nothing to remove
    var index: Int = -1
    val sequenceIterator: Iterator<E>

    init {
        sequenceIterator = iterator {
            wrapper.scatterSet.forEachIndex { slot ->
                index = slot
                @Suppress("UNCHECKED_CAST")
                yield(wrapper.scatterSet.elements[slot] as E)
            }
        }
    }

    override fun hasNext(): Boolean {
        return sequenceIterator.hasNext()
    }

    override fun next(): E {
        return sequenceIterator.next()
    }

    override fun remove() {
        val localIndex = index
        if (localIndex != -1) {
            wrapper.scatterSet.removeElementAt(localIndex)
            // Resetting the index makes a second remove() after one next() do nothing.
            index = -1
        }
    }
}
