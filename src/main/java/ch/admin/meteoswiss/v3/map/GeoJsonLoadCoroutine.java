/*
 * Answers one GeoJSON request for a LocalDataProvider by completing the caller's promise with
 * UTF-8 bytes. If the source name is "favorites", it turns the provider's favorites list into a
 * point FeatureCollection and serializes it with Moshi. For any other name it returns the GeoJSON
 * text held in the provider's GeoJsonLayerKey. LocalDataProvider.loadGeojson launches one instance
 * on the IO dispatcher. invoke then runs a fresh copy from create, and invokeSuspend finishes in
 * one pass because it has no suspension point.
 */
package ch.admin.meteoswiss.v3.map;

import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter;

import com.snapchat.djinni.Promise;

import io.ralmetra.mapscore.shared.graphics.common.Vec2D;
import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult;
import io.ralmetra.mapscore.shared.map.loader.LoaderStatus;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.Charsets;
import unnamed.ChartPoint;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import unnamed.CommonJsonAdapters;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinExtensionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.MapsKt;
import kotlin.Unit;

/**
 * Holds the requested source name, the owning provider and the promise behind the caller's future,
 * and create copies all three unchanged.
 */
@DebugMetadata(c = "ch.admin.meteoswiss.v3.map.LocalDataProvider$loadGeojson$1", f = "MapConfiguration.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GeoJsonLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    public final Promise<DataLoaderResult> $promise;
    public final LocalDataProvider this$0;

    public GeoJsonLoadCoroutine(String $name, LocalDataProvider this$0, Promise<DataLoaderResult> promise, Continuation<? super GeoJsonLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$name = $name;
        this.this$0 = this$0;
        this.$promise = promise;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        // The match is exact and case-sensitive, so any other name, including an empty one, takes
        // the layer branch below.
        String str = $name;
        if (str.equals("favorites")) {
            // favorites is checked before each read. A provider built with the two-argument
            // constructor leaves it unset, so this throws UninitializedPropertyAccessException out
            // of the coroutine and does not complete the promise.
            if (this.this$0.favorites == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favorites");
                throw null;
            }
            // Starting one above the size lets the decrement at the top of the loop hand out
            // scores from size down to 1. With three favorites the counter starts at 4, and the
            // features get 3, 2 and 1.
            int size2 = this.this$0.favorites.size() + 1;
            if (this.this$0.favorites == null) {
                Intrinsics.throwUninitializedPropertyAccessException("favorites");
                throw null;
            }

            int size3 = CollectionsKt.collectionSizeOrDefault(this.this$0.favorites, 10);
            ArrayList arrayList = new ArrayList(size3);
            Iterator it = this.this$0.favorites.iterator();

            // Earlier favorites get a higher score
            while (it.hasNext()) {
                size2--;
                ChartPoint chartPoint = (ChartPoint) it.next();
                // Each feature keeps the point's id, has name and score as properties, and uses x
                // and y as its coordinate.
                Map map = MapsKt.mapOf(new Pair<>("name", chartPoint.name), new Pair<>("score", new Integer(size2)));
                arrayList.add(new GeoJsonType.GeoJsonPointFeature(chartPoint.id, map, new Vec2D(chartPoint.x, chartPoint.y)));
            }

            Moshi.Builder builder = new Moshi.Builder();
            builder.add(CommonJsonAdapters.INSTANCE.getFactory());
            builder.add(UbiquitousPolymorphicJsonAdapter.Factory);
            Moshi jsonMapper = builder.build();

            // An empty favorites list still serializes as a collection with no features and is
            // reported as OK.
            GeoJsonType.GeoJsonFeatureCollection geoJsonFeatureCollection = new GeoJsonType.GeoJsonFeatureCollection(arrayList, null);
            // The adapter is asked for the base GeoJsonType, not the collection class, so the
            // factories registered above decide how the concrete subtype is written.
            String json = _MoshiKotlinExtensionsKt.adapter(jsonMapper, Reflection.typeOf(GeoJsonType.class)).toJson(geoJsonFeatureCollection);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            ByteBuffer wrap = ByteBuffer.allocateDirect(bytes.length).put(bytes);

            LoaderStatus loaderStatus = LoaderStatus.OK;
            this.$promise.setValue(new DataLoaderResult(wrap, null, loaderStatus, null));
        } else {
            LocalDataProvider localDataProvider = this.this$0;
            MapLayerKey geoJsonLayerKey = localDataProvider.layerSpecification;
            if (geoJsonLayerKey != null) {
                if (geoJsonLayerKey instanceof MapLayerKey.GeoJsonLayerKey) {
                    String geoJson = ((MapLayerKey.GeoJsonLayerKey) geoJsonLayerKey).geoJson;
                    DataLoaderResult dataLoaderResult2;
                    // A null geoJson string gives ERROR_OTHER with no buffer rather than an empty
                    // one.
                    if (geoJson != null) {
                        byte[] bytes2 = geoJson.getBytes(Charsets.UTF_8);
                        dataLoaderResult2 = new DataLoaderResult(ByteBuffer.allocateDirect(bytes2.length).put(bytes2), null, LoaderStatus.OK, null);
                    } else {
                        dataLoaderResult2 = new DataLoaderResult(null, null, LoaderStatus.ERROR_OTHER, null);
                    }
                    this.$promise.setValue(dataLoaderResult2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layerSpecification");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new instance bound to the given continuation, passing Unit as the resumed value,
        // so this instance's fields are never touched.
        return ((GeoJsonLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GeoJsonLoadCoroutine(this.$name, this.this$0, this.$promise, continuation);
    }
}
