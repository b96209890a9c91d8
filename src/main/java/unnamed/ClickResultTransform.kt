package unnamed

import ch.admin.meteoswiss.shared.graphs.GraphClickResult

/** A click result as text (kind 1: the labels that tell whether a popup's rows changed). */
class ClickResultTransform(private val kind: Int) : (GraphClickResult) -> CharSequence {
    override fun invoke(result: GraphClickResult): CharSequence = result.titleRes + result.unitRes
}
