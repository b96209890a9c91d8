/*
 * Bound function reference that wraps a width and height in an android.util.Size and passes it to
 * viewportSize.update on the receiver, which must be a HomeViewModel; invoke(1440, 900) sends
 * Size(1440, 900).
 */
package ch.admin.meteoswiss.v3.home

import android.util.Size
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.HomeViewModel

class HomeSizeUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Int, Int, Unit> {
    override fun invoke(width: Int, height: Int): kotlin.Unit {
        (receiver as HomeViewModel)
            .viewportSize.update(null, Size(width, height))
        return kotlin.Unit
    }
}
