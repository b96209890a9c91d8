/*
 * Loads the sprite-sheet JSON for one scale from app assets and completes the caller's promise
 * with it. The path is the provider's style base path followed by "/generated-sprites/sprite", the
 * scale suffix and ".json". For example, scale 1 under base B reads
 * "B/generated-sprites/sprite.json". LocalDataProvider.loadSpriteJsonAsync launches one instance
 * on the IO dispatcher. invoke runs a fresh copy from create, and invokeSuspend has no suspension
 * point.
 */
package ch.admin.meteoswiss.v3.map;

import android.content.Context;
import android.util.Log;

import com.snapchat.djinni.Promise;

import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult;
import io.ralmetra.mapscore.shared.map.loader.LoaderStatus;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.map.LocalDataProvider$loadSpriteJsonAsync$1", f = "MapConfiguration.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SpriteJsonLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $scale;
    public final Promise<DataLoaderResult> $promise;
    public final LocalDataProvider this$0;

    public SpriteJsonLoadCoroutine(LocalDataProvider this$0, int $scale, Promise<DataLoaderResult> promise, Continuation<? super SpriteJsonLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = this$0;
        this.$scale = $scale;
        this.$promise = promise;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this$0.getStyleBasePath() + "/generated-sprites/sprite" + LocalDataProvider.SpriteScale.scaleSuffix($scale) + ".json";

        // Stays null when reading fails, and that case becomes ERROR_OTHER below.
        ByteBuffer allocateDirect = null;
        try {
            Context appContext = this$0.appContext;
            String str2 = str;

            InputStream inputStream = appContext.getAssets().open(str2);
            // Reads the whole asset into memory, then copies it into a direct buffer of exactly
            // that length.
            byte[] readBytes = ByteStreamsKt.readBytes(inputStream);
            ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(readBytes.length);

            allocateDirect = allocateDirect2.put(readBytes);
            inputStream.close();
        } catch (IOException e) {
            // The failure is logged rather than thrown, so the future still completes, with no
            // data.
            Log.e("ch.admin.meteoswiss.v3.map.b", e.getLocalizedMessage(), e);
            allocateDirect = null;
        }
        DataLoaderResult dataLoaderResult;
        if (allocateDirect != null) {
            dataLoaderResult = new DataLoaderResult(allocateDirect, null, LoaderStatus.OK, null);
        } else {
            dataLoaderResult = new DataLoaderResult(null, null, LoaderStatus.ERROR_OTHER, null);
        }
        $promise.setValue(dataLoaderResult);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new instance bound to the given continuation, with Unit as the resumed value.
        return ((SpriteJsonLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SpriteJsonLoadCoroutine(this.this$0, this.$scale, this.$promise, completion);
    }
}
