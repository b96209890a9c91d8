/*
 * Coroutine body that shows a bitmap in an AsyncImageView: a non-null bitmap makes the view
 * visible and sets it, while a null one hides the view and clears its image. invoke() makes a
 * fresh copy through create() and runs it at once. The body has no suspension points, so it
 * finishes in one call.
 */
package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.v3.common.view.AsyncImageView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.common.view.AsyncImageView$publishBitmap$2", f = "AsyncImageView.kt", l = {}, m = "invokeSuspend", v = 2)
public final class PublishBitmapSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final AsyncImageView this$0;

    // The arity of 2 matches Function2, which takes a CoroutineScope and a Continuation.
    public PublishBitmapSuspend(final AsyncImageView this$0, final Bitmap $bitmap, final Continuation<? super PublishBitmapSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = this$0;
        this.$bitmap = $bitmap;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final CoroutineScope scope = (CoroutineScope) o;
        return ((PublishBitmapSuspend) this.create(scope, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new PublishBitmapSuspend(this.this$0, this.$bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows the failure if the coroutine was resumed with one, before the view is touched.
        ResultKt.throwOnFailure(o);
        final Bitmap $bitmap = this.$bitmap;
        int visibility;
        if ($bitmap != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a null bitmap leaves the view taking no
            // layout space.
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        final AsyncImageView this$0 = this.this$0;
        this$0.setVisibility(visibility);
        this$0.setImageBitmap($bitmap);
        return Unit.INSTANCE;
    }
}
