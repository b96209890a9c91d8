package unnamed;

import android.content.SharedPreferences;

import ch.admin.meteoswiss.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppInsightsPreferences implements uv5 {
    public final Application application;

    public AppInsightsPreferences(Application application) {
        this.application = application;
    }

    @Override
    public final vv5 a() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = application.getSharedPreferences("ch.ubique.android.appinsights", 0);
        // A file with no entries yields null rather than a zeroed record.
        if (sharedPreferences.getAll().isEmpty()) {
            return null;
        }
        int appOpenCount = sharedPreferences.getInt("KEY_APP_OPEN_COUNT", 0);
        long foregroundDuration = sharedPreferences.getLong("KEY_FOREGROUND_DURATION", 0L);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map<String, ?> map = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // An entry is kept only when nr7.q matches this prefix and its value is a Long.
            // LinkedHashMap preserves iteration order.
            if (nr7.q(key, "KEY_LAST_EVENT_SEND_TIMESTAMP_", false)) {
                String eventName = rr7.G(key, "KEY_LAST_EVENT_SEND_TIMESTAMP_");
                if (value instanceof Long) {
                    linkedHashMap.put(eventName, value);
                }
            }
        }
        return new vv5(appOpenCount, foregroundDuration, linkedHashMap);
    }

    @Override
    public final void b() {
        try {
            // clear() removes every key in this file, including the counters and timestamps.
            application.getSharedPreferences("ch.ubique.android.appinsights", 0).edit().clear().apply();
        } catch (Exception e) {
            vq appInsights = vq.x;
            if (appInsights != null) {
                String tag = appInsights.i.a();
                // Logs only when the configured level orders at or before Warn.
                if (appInsights.i.a.a().compareTo(ic7.Warn) <= 0) {
                    fr4 logger = appInsights.i;
                    String msg = e.getMessage();
                    // Exceptions without a message get a fixed fallback text.
                    if (msg == null) {
                        msg = "Error deleting preferences";
                    }
                    logger.b(ic7.Warn, tag, msg, null);
                    return;
                }
                return;
            }
            // Reached only when vq.x is null, so the failed clear is reported through cv.b.
            cv.b("AppInsights not initialized. Call AppInsights().initialize() first.");
        }
    }
}
