/*
 * True for null, empty or whitespace-only text, such as "  ".
 */
package unnamed

object TextChecks {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
