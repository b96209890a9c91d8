package unnamed

/** Told by [CrowdsourcingPageCallback] which page of the user reports' pager is selected. */
fun interface PageListener {
    fun onPageChanged(position: Int)
}
