package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo

/** Orders places by their postcode, so that the saved list of places keeps one order. */
class PlzInfoComparator : Comparator<PlzInfo> {
    override fun compare(a: PlzInfo, b: PlzInfo): Int = a.plz.compareTo(b.plz)
}
