package ch.admin.meteoswiss.v3.home

import unnamed.e23
import unnamed.fo1
import unnamed.g91
import unnamed.jn8
import unnamed.mn6
import unnamed.wy7

/**
 * The stored Boolean is copied into the callback's enabled flag, so back presses are handled only
 * while the last emitted value was true.
 */
@fo1(c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$7", f = "HomeFragment.kt", l = [], m = "invokeSuspend", v = 2)
internal class HomeVisibilityUpdater(
    private val backPressCallback: HomeBackPressCallback,
    completion: g91<in HomeVisibilityUpdater>?
) : wy7(2, completion), e23<Boolean, g91<jn8>?, Any?> {

    private var visible: Boolean = false

    override fun A(result: Any?): Any? {
        val zVisible = this.visible
        mn6.b(result)
        // Enable or disable the back callback and notify its change listener
        backPressCallback.a_4 = zVisible
        backPressCallback.c_3?.e()
        return jn8.a
    }

    override fun s(p1: Boolean, p2: g91<jn8>?): Any? {
        return (w(p2, p1) as HomeVisibilityUpdater).A(jn8.a)
    }

    /**
     * Each emitted value gets a new instance holding that value, so A always sees only its own
     * Boolean; the callback is shared.
     */
    override fun w(completion: g91<*>?, value: Any?): g91<*> {
        val update = HomeVisibilityUpdater(backPressCallback, completion as g91<in HomeVisibilityUpdater>?)
        update.visible = value as Boolean
        return update
    }
}
