/*
 * Reads and wipes a SharedPreferences file of app-usage figures. load returns null when the file
 * holds no entries at all. Otherwise it returns a MigratedPreferences holding the open count, the
 * foreground duration and every per-event send timestamp. clear empties the same file. If clearing
 * fails, it reports a warning through the AppInsights singleton's logger.
 */
package unnamed;

import android.content.SharedPreferences;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppInsightsPreferences {
    public final Application application;

    public AppInsightsPreferences(Application application) {
        this.application = application;
    }

    public final MigratedPreferences load() {
        // Mode 0 is Context.MODE_PRIVATE, and both methods use the same file name, so they always
        // act on the same file.
        SharedPreferences sharedPreferences = application.getSharedPreferences("ch.ubique.android.appinsights", 0);
        if (sharedPreferences.getAll().isEmpty()) {
            return null;
        }
        // A missing key defaults to 0, so a file holding only timestamp entries still loads, with
        // a zero count and zero duration.
        int appOpenCount = sharedPreferences.getInt("KEY_APP_OPEN_COUNT", 0);
        long foregroundDuration = sharedPreferences.getLong("KEY_FOREGROUND_DURATION", 0L);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map<String, ?> map = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // An entry is kept only when the key has this prefix and its value is a Long.
            // LinkedHashMap preserves iteration order.
            if (key.startsWith("KEY_LAST_EVENT_SEND_TIMESTAMP_")) {
                // For example, the key "KEY_LAST_EVENT_SEND_TIMESTAMP_open" becomes the map key
                // "open".
                String eventName = kotlin.text.StringsKt.removePrefix(key, "KEY_LAST_EVENT_SEND_TIMESTAMP_");
                if (value instanceof Long) {
                    linkedHashMap.put(eventName, value);
                }
            }
        }
        return new MigratedPreferences(appOpenCount, foregroundDuration, linkedHashMap);
    }

    public final void clear() {
        try {
            application.getSharedPreferences("ch.ubique.android.appinsights", 0).edit().clear().apply();
        } catch (Exception e) {
            AppInsights appInsights = AppInsights.Companion.getInstance();
            if (appInsights != null) {
                String tag = appInsights.getLogger().getTag();
                // Enum compareTo works on declaration order, so the warning is logged only when
                // the configured minimum level comes at or before Warn. Otherwise the exception is
                // dropped without a trace.
                if (appInsights.getLogger().getConfig().getMinLevel().compareTo(LogLevel.Warn) <= 0) {
                    UploadLogger logger = appInsights.getLogger();
                    String msg = e.getMessage();
                    // Some exceptions carry no message, so a fixed text keeps the log entry
                    // non-null.
                    if (msg == null) {
                        msg = "Error deleting preferences";
                    }
                    logger.log(LogLevel.Warn, tag, msg, null);
                    return;
                }
                return;
            }
            // Reached only when no instance exists, so the failed clear is reported as an error.
            throw new IllegalStateException("AppInsights not initialized. Call AppInsights().initialize() first.");
        }
    }
}
