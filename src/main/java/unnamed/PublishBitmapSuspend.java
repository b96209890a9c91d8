package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.v3.common.view.AsyncImageView;

@fo1(c = "ch.admin.meteoswiss.v3.common.view.AsyncImageView$publishBitmap$2", f = "AsyncImageView.kt", l = {}, m = "invokeSuspend", v = 2)
public final class PublishBitmapSuspend extends wy7 implements e23 {
    public final Bitmap $bitmap;
    public final AsyncImageView this$0;

    public PublishBitmapSuspend(final AsyncImageView this$0, final Bitmap $bitmap, final g91<? super PublishBitmapSuspend> continuation) {
        this.this$0 = this$0;
        this.$bitmap = $bitmap;
        super(2, (g91) continuation);
    }

    @Override
    public final Object s(final Object o, final Object o1) {
        final pc1 scope = (pc1) o;
        return ((PublishBitmapSuspend) this.w((g91) o1, scope)).A(jn8.a);
    }

    @Override
    public final g91 w(final g91 continuation, final Object o) {
        return new PublishBitmapSuspend(this.this$0, this.$bitmap, continuation);
    }

    // Shows the view (VISIBLE, 0) only when a bitmap is present, otherwise hides it (GONE, 8),
    // then sets the bitmap, where null clears the image.
    @Override
    public final Object A(final Object o) {
        mn6.b(o);
        final Bitmap $bitmap = this.$bitmap;
        int visibility;
        if ($bitmap != null) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        final AsyncImageView this$0 = this.this$0;
        this$0.setVisibility(visibility);
        this$0.setImageBitmap($bitmap);
        return jn8.a;
    }
}
