package unnamed

import android.content.Context
import ch.admin.meteoswiss.v3.home.model.WarningDto

/** The text behind a danger map popup's action: one line per warning of the tapped region. */
object PopupHelper {

    @JvmStatic
    fun createContent(context: Context, tab: DangersTab, name: String, owner: String, warnings: List<WarningDto>, activeTypes: List<Int>, html: Boolean): String {
        val lines = warnings.map { WarningTexts.title(it.warnType, it.warnLevel, context.resources) }
        return name + (if (html) "<br>" else "\n") + lines.joinToString(if (html) "<br>" else "\n")
    }
}
