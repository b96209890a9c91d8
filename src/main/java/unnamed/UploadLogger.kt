package unnamed

import android.util.Log

/**
 * Logger of the AppInsights SDK: writes to the Android log under [tag] the messages whose level
 * is at least [Config.minLevel].
 */
class UploadLogger(val tag: String, val config: Config = Config(LogLevel.Info)) {

    class Config(val minLevel: LogLevel)

    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(Log.VERBOSE + level.ordinal, tag, text)
    }

    inline fun i(message: () -> String) {
        if (config.minLevel <= LogLevel.Info) log(LogLevel.Info, tag, message(), null)
    }

    inline fun w(throwable: Throwable? = null, message: () -> String) {
        if (config.minLevel <= LogLevel.Warn) log(LogLevel.Warn, tag, message(), throwable)
    }

    inline fun e(throwable: Throwable? = null, message: () -> String) {
        if (config.minLevel <= LogLevel.Error) log(LogLevel.Error, tag, message(), throwable)
    }
}
