package unnamed

/** A row of the location search's results. */
abstract class SearchResultItem {
    /** The title of a section header, 0 for other rows. */
    open val titleRes: Int get() = 0

    /** The kind of a row that is no result (0: nothing found), -1 for results. */
    open val viewType: Int get() = -1
}
