package ch.admin.meteoswiss.v3.common.view

import android.content.Context

/**
 * The toolbar's style state: the style kind it was made with and its context.
 */
class FragmentStorage(val kind: Int, val context: Context)
