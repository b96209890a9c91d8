package unnamed

/**
 * A tab callback that does nothing.
 */
class UnitProvider : () -> Unit {
    override fun invoke() {}
}
