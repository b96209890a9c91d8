package unnamed

import ch.admin.meteoswiss.v3.dangers.DangersMapBaseFragment

/** The region popup of a danger map was closed: the popup is dropped and the layer redrawn. */
class InfoPopupCallback(val kind: Int, val fragment: DangersMapBaseFragment) : Runnable {
    override fun run() {
        fragment.dismissInfoPopup()
        fragment.refreshWarningsLayer()
    }
}
