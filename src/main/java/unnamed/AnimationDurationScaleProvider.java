/*
 * Gives each Context one shared state that holds the system animator duration scale, and reads the
 * Compose composition context stored as a view tag. The first call for a context builds a channel
 * fed by a content observer whose handler uses the main looper. It wraps the channel in a flow and
 * turns it into a state started in a scope on the main dispatcher. Later calls for the same
 * context return the cached state.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import ch.admin.meteoswiss.shared.R;

import java.util.LinkedHashMap;

public final class AnimationDurationScaleProvider {
    /**
     * Maps each Context to its state. Every lookup and insert locks on this map, and this class
     * never removes entries.
     */
    public static final LinkedHashMap durationScaleCache = new LinkedHashMap();

    public static final DurationScaleState getAnimationDurationScale(Context context) {
        DurationScaleState durationScaleState;
        LinkedHashMap linkedHashMap = durationScaleCache;
        synchronized (linkedHashMap) {
            Object obj = linkedHashMap.get(context);
            if (obj == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");

                Channel create = Channels.create(-1, 6, null);
                Handler createAsync = HandlerFactory.create(Looper.getMainLooper());

                ObserverCallback contentObserver = new ObserverCallback(create, createAsync);

                ScaleObserver scaleObserver = new ScaleObserver(contentResolver, uriFor, contentObserver, create, context, null);

                FlowBuilder flow = new FlowBuilder(scaleObserver);

                ParentJob parentJob = SunUtils.newBuilder();
                AppDispatchers appDispatchers = DispatcherRegistry.dispatcher;

                CoroutineContextElement mergedContext = CoroutineContextElement.Element.impls.plus(parentJob, MainDispatcherLoader.mainDispatcher);
                CoroutineScopeImpl coroutineScope = new CoroutineScopeImpl(mergedContext);

                // The starting value is read straight from the setting and is 1.0 when the setting
                // is absent, so the state has a value before the observer first fires.
                obj = FlowStates.stateIn(flow, coroutineScope, new SharingPolicy(0L, Long.MAX_VALUE), Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f));

                linkedHashMap.put(context, obj);
            }
            durationScaleState = (DurationScaleState) obj;
        }
        return durationScaleState;
    }

    public static final CompositionContext getCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        // Returns null when the tag is missing or holds another type.
        if (tag instanceof CompositionContext) {
            return (CompositionContext) tag;
        }
        return null;
    }
}
