/*
 * Wraps a KurzfristGpsManager and turns its callbacks into state. The zip path being loaded and
 * the quadrant rule matching the latest weather are published through mutable state flows exposed
 * as read-only views. The callback reads quadrantWeather and mapBitmap, which callers set on this
 * controller; until they do, no rule matches and pixel lookups return 0.
 */
package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsManager;
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsWeather;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherDto;
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ShorttermGpsController {
    public final KurzfristGpsManager gpsManager;
    public final MutableStateFlow<String> zipPathState;
    public final StateFlow<String> zipPathFlow;
    public final MutableStateFlow ruleState;
    public final StateFlow ruleFlow;
    public ShorttermQuadrantWeatherDto quadrantWeather;
    public Bitmap mapBitmap;

    public ShorttermGpsController(MetadataDatabase metadataDatabase, String baseUrl, MapViewRenderer mapRenderer) {
        // Both flows start at null until the first callback arrives.
        MutableStateFlow zipPath = StateFlowKt.MutableStateFlow(null);
        this.zipPathState = zipPath;
        this.zipPathFlow = FlowKt.asStateFlow(zipPath);

        MutableStateFlow rule = StateFlowKt.MutableStateFlow(null);
        this.ruleState = rule;
        this.ruleFlow = FlowKt.asStateFlow(rule);

        // The inner callback is registered here, so callbacks may arrive as soon as the manager
        // exists.
        this.gpsManager = KurzfristGpsManager.Companion.kurzfristGpsManager(metadataDatabase, baseUrl, new GpsCallback(), mapRenderer, true);
    }

    public final class GpsCallback extends PhraseCallback {
        @Override
        public final void startLoadingZip(String zipPath) {
            zipPathState.setValue(zipPath);
        }

        @Override
        public final void updatePhrase(KurzfristGpsWeather weather) {
            // The field is read once into a local so the whole lookup works on one snapshot.
            ShorttermQuadrantWeatherDto current = quadrantWeather;
            ShorttermQuadrantWeatherRuleDto matchingRule = null;
            if (current != null) {
                Iterable rules = current.getRules();
                if (rules != null) {
                    // First rule whose weather value matches the reported one
                    for (Object item : rules) {
                        ShorttermQuadrantWeatherRuleDto rule = (ShorttermQuadrantWeatherRuleDto) item;
                        // Rules are checked in list order; a later rule with the same value is
                        // never chosen.
                        if (rule.getValue() == weather.getValue()) {
                            matchingRule = rule;
                            break;
                        }
                    }
                }
            }
            // Null is published when no weather is set, it has no rules or none match, which
            // clears any earlier rule.
            ruleState.setValue(matchingRule);
        }

        @Override
        public final int getPhraseValue(int x, int y) {
            Bitmap bitmap = mapBitmap;
            // getPixel returns the packed ARGB colour and throws IllegalArgumentException for
            // coordinates outside the bitmap.
            return bitmap != null ? bitmap.getPixel(x, y) : 0;
        }
    }
}
