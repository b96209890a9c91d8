package unnamed

/**
 * A tab of MetarTafFragment is shown: the toolbar's subtitle is the airport, "name (id)".
 */
class MetarTafAction(
    private val fragment: MetarTafFragment,
    private val subTitle: String,
    private val binding: TabbedScreenBinding
) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitle = subTitle
    }
}

/** The METAR tab's action; it does what the other tabs' action does. */
typealias MetarTafTabAction = MetarTafAction

/** The sun-times tab's action; it does what the other tabs' action does. */
typealias MetarTafTabAction2 = MetarTafAction
