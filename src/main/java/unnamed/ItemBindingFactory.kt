package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * How [BindingRecyclerAdapter] shows one item type: the binding's static
 * inflate(LayoutInflater, ViewGroup, boolean) and the function that binds an item to it.
 */
class ItemBindingFactory<I>(
    bindingClass: Class<out ViewBinding>,
    @JvmField val binder: Function4<*, *, *, *, *>,
) {
    @JvmField val inflateMethod: Method =
        bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
}
