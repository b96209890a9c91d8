package ch.admin.meteoswiss.widget.webcam

import android.os.Bundle

import androidx.fragment.app.commit

import unnamed.ComposeHostActivity

/**
 * This activity is opened if a webcam app widget is configured and therefore needs to show the "configuration" view to select the webcam.
 */
class WebcamWidgetConfigActivity : ComposeHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts the config fragment into the host's container, replacing any fragment already
        // there.
        supportFragmentManager.commit {
            replace(contentView.value.container.id, WebcamWidgetConfigFragment())
        }
    }
}
