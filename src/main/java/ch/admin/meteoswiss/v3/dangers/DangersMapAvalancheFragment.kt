package ch.admin.meteoswiss.v3.dangers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.view.ViewHelper
import ch.admin.meteoswiss.v3.home.model.WarningDto
import ch.admin.meteoswiss.v3.home.model.WarningsDto

class DangersMapAvalancheFragment : DangersMapSingleFragment() {

    override fun onDataReady(dto: WarningsDto) {
        ViewHelper.prepare(requireView().findViewById<View>(R.id.dangerRowsContainer))

        // Flattens every warning list in the map into one list; the result is null when
        // dto.warnings is null.
        val allWarnings = dto.warnings?.values?.fold(mutableListOf<WarningDto>()) { acc, e ->
            acc.addAll(e)
            acc
        }

        // true when the list is null, empty or holds only avalanche warnings
        val noDanger = allWarnings?.all { it.warnLevel == -50 } ?: true
        // Takes the last warning at level -50 and copies it with the response URLs.
        val avalancheWarning = allWarnings?.findLast { it.warnLevel == -50 }
            ?.copyWithUrls(dto.urls?.toCollection(ArrayList()))

        // This branch runs only when an avalanche warning exists and there is no warning of
        // another level; otherwise the default single layout is shown.
        if (avalancheWarning != null && noDanger) {
            val layout = requireView() as FrameLayout

            val view = LayoutInflater.from(layout.context).inflate(R.layout.item_danger_single_extra, layout, false)
            view.findViewById<ViewGroup>(R.id.dangerRowsContainer).addView(WarningsAdapter.WarningRowFactory.createRow(avalancheWarning, dto.urls, view.findViewById(R.id.dangerRowsContainer)))
            layout.addView(view)
        } else {
            super.onDataReady(dto)
        }
    }
}
