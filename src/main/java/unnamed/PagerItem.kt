package unnamed

import androidx.annotation.DrawableRes

/** A page of a pager screen: its picture. */
open class PagerItem(@DrawableRes val imageRes: Int)
