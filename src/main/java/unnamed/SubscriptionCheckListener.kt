/*
 * When the checkbox changes, rebuilds the fragment's subscription list with every entry's
 * withOutlook flag set to the new checked state, then assigns the new list back to the fragment.
 */
package unnamed

import android.widget.CompoundButton
import ch.admin.meteoswiss.shared.general.PushConfigEntry

class SubscriptionCheckListener(val fragment: PushSettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        val subscription = fragment.subscription
        val updatedEntries = ArrayList<PushConfigEntry>(subscription.size)
        val iterator = subscription.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            updatedEntries +=
                entry.copy(withOutlook = isChecked)
        }
        fragment.subscription =
            ArrayList(updatedEntries)
    }
}
