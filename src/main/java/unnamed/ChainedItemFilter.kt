package unnamed

/**
 * Runs [next] on what [first] keeps; null when either keeps nothing.
 */
class ChainedItemFilter(private val first: ItemFilter, private val next: ItemFilter) : ItemFilter {
    override fun filter(group: EventGroup): EventGroup? = first.filter(group)?.let { next.filter(it) }
}
