package unnamed

import android.view.textclassifier.TextClassifier

/**
 * Suspend step that hands the text classifier, together with the captured text and selection,
 * to [PlatformSelectionBehaviorsImpl.d].
 */
internal fun textClassificationAction(
    behaviors: PlatformSelectionBehaviorsImpl,
    text: CharSequence,
    selection: Long
): suspend (TextClassifier?) -> Unit = { textClassifier ->
    behaviors.d(text, selection, textClassifier)
}
