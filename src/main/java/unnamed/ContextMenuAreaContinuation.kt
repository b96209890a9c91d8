/*
 * Once a context menu position arrives, passes its anchor string and packed range to the
 * converter.
 */
package unnamed

private suspend fun TextFieldSelectionManager.observeContextMenuOffset() {
    awaitContextMenuPosition()
    // A null position ends without calling the converter.
    val position = contextMenuPosition() ?: return
    val anchor = position.first as String
    val offset = (position.second as TextRange).packedValue
    converter?.createOtherParam(anchor, offset)
}
