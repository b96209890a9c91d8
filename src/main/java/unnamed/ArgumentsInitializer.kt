package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The arguments of a fragment, for a lazy value. */
class ArgumentsInitializer(private val fragment: Fragment, kind: Int) : () -> Bundle {
    override fun invoke(): Bundle = fragment.requireArguments()
}
