package unnamed

/**
 * Block that [ScrollingLogic] runs while scrolling: it keeps the current [ScrollScope] as the outer
 * scope and then runs [block] on the logic's nested scroll scope.
 */
internal fun ScrollingLogic.scrollBlock(
    block: suspend NestedScrollScope.() -> Unit
): suspend ScrollScope.() -> Unit = {
    outerScrollScope = this
    block.invoke(nestedScrollScope)
}
