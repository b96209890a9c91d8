/*
 * Asks the text field for a suggested selection around the selected text and, if it still applies,
 * moves the selection manager there and records it.
 */
package unnamed

internal class SelectionSuggestionLoop(
    private val textFieldState: TextFieldState,
    private val selectedText: String,
    private val startOffset: Long,
    private val previousSelection: TextRange?,
    private val selectionManager: TextFieldSelectionManager,
    private val offsetMapping: OffsetMapping,
) {
    suspend fun run() {
        val suggestedRange: TextRange = textFieldState.suggestSelection(selectedText, startOffset) ?: return
        // Map the suggested range into the transformed text
        val transformed = TextRange(
            offsetMapping.originalToTransformed(suggestedRange.start),
            offsetMapping.originalToTransformed(suggestedRange.end),
        )

        // Skips the update when the suggestion equals the selection held before the request.
        if (previousSelection == transformed) {
            return
        }
        // The suggestion is dropped if the field's text no longer equals selectedText or its
        // offset mapping was replaced.
        if (selectionManager.value.annotatedString.text != selectedText || offsetMapping !== selectionManager.offsetMapping) {
            return
        }
        selectionManager.updateSelection(
            TextFieldSelectionManager.createTextFieldValue(selectionManager.value.annotatedString, transformed)
        )
        selectionManager.lastSelection = transformed
    }
}
