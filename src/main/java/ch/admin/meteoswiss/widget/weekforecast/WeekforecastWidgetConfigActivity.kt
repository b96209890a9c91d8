/*
 * Activity that shows the week forecast widget setup by placing its config fragment in the hosted
 * container.
 */
package ch.admin.meteoswiss.widget.weekforecast

import android.os.Bundle
import androidx.fragment.app.commit
import unnamed.ComposeHostActivity

class WeekforecastWidgetConfigActivity : ComposeHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                    contentView.value.container.id,
                    WeekforecastWidgetConfigFragment()
            )
        }
    }
}
