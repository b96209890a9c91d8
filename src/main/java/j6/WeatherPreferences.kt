package j6

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.SingletonHolder

/**
 * Weather settings that live as long as the process. liveFlag: true keeps the GPS push's background
 * job from being scheduled; unset (null) counts as false.
 */
class WeatherPreferences(context: Context) {
    val liveFlag = MutableStateFlow<Boolean?>(null)

    companion object {
        @JvmField
        val instance = SingletonHolder(::WeatherPreferences)
    }
}
