/*
 * Adapts an untyped four-argument bind callback to ChartBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.ChartBinder
import unnamed.ChartBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.PlusSurveyItem

/**
 * Forwards a delegate bind call to [ChartBinder].
 */
class HomeChartInvoker(
    val chartBinder: ChartBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the raw item, so an item that is not a PlusSurveyItem, or a binding that is not
        // a ChartBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as PlusSurveyItem
        chartBinder.invoke(binding as ChartBinding, item, holder, payloads)
    }
}
