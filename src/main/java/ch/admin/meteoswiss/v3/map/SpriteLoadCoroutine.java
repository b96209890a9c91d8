/*
 * Loads the sprite-sheet PNG for one scale from app assets, decodes it into a bitmap texture and
 * completes the caller's promise. The path is the provider's style base path followed by
 * "/generated-sprites/sprite", the scale suffix and ".png". For example, scale 1 under base B
 * reads "B/generated-sprites/sprite.png". LocalDataProvider.loadSpriteAsync launches one instance
 * on the IO dispatcher. invoke runs a fresh copy from create, and the whole body runs in one pass.
 */
package ch.admin.meteoswiss.v3.map;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.snapchat.djinni.Promise;

import io.ralmetra.mapscore.shared.map.loader.LoaderStatus;
import io.ralmetra.mapscore.shared.map.loader.TextureLoaderResult;

import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import unnamed.BitmapTextureHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.map.LocalDataProvider$loadSpriteAsync$1", f = "MapConfiguration.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SpriteLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $scale;
    public final Promise<TextureLoaderResult> $promise;
    public final LocalDataProvider this$0;

    public SpriteLoadCoroutine(LocalDataProvider this$0, int $scale, Promise<TextureLoaderResult> promise, Continuation<? super SpriteLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = this$0;
        this.$scale = $scale;
        this.$promise = promise;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.this$0.getStyleBasePath() + "/generated-sprites/sprite" + LocalDataProvider.SpriteScale.scaleSuffix(this.$scale) + ".png";

        // Stays null when the asset cannot be opened or cannot be decoded, and both cases end as
        // ERROR_OTHER.
        BitmapTextureHolder spriteTexture = null;
        try {
            LocalDataProvider localDataProvider = this.this$0;

            AssetManager assets = localDataProvider.appContext.getAssets();
            InputStream open = assets.open(str);

            // decodeStream returns null for data it cannot decode instead of throwing, which is
            // why the result is checked before wrapping.
            Bitmap decodeStream = BitmapFactory.decodeStream(open);
            if (decodeStream != null) {
                spriteTexture = new BitmapTextureHolder(decodeStream);
            }

            open.close();
        } catch (IOException e) {
            // The error is logged and turned into an ERROR_OTHER result, so the caller's future is
            // still completed.
            Log.e("ch.admin.meteoswiss.v3.map.b", e.getLocalizedMessage(), e);
            spriteTexture = null;
        }

        Promise<TextureLoaderResult> promise = this.$promise;
        if (spriteTexture != null) {
            promise.setValue(new TextureLoaderResult(spriteTexture, null, LoaderStatus.OK, null));
        } else {
            promise.setValue(new TextureLoaderResult(null, null, LoaderStatus.ERROR_OTHER, null));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new instance bound to the given continuation, with Unit as the resumed value.
        return ((SpriteLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SpriteLoadCoroutine(this.this$0, this.$scale, this.$promise, completion);
    }
}
