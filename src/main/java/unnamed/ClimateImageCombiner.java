/*
 * Turns an overview resource, a size and an image resource into a rendered bitmap resource. invoke
 * copies the three values into L$0, L$1 and L$2 of a new instance and runs invokeSuspend on it
 * directly. Once both resources are successes and a size is known, invokeSuspend builds a renderer
 * and adds a color-scale overlay framed by the overview position. It then loads the color map from
 * the named asset, sets the image and renders at the given size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import java.io.InputStream;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.SourceColorChannel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "ch.admin.meteoswiss.v3.home.HomeViewModel$combineToRenderedClimateImage$1",
        f = "HomeViewModel.kt",
        l = {},
        m = "invokeSuspend",
        v = 2
)
public final class ClimateImageCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Inputs of one run, written by invoke just before invokeSuspend reads them.
    public Resource L$0;
    public Size L$1;
    public Resource L$2;
    public final HomeViewModel this$0;
    public final int $colorScale;
    public final String $coordinatesAsset;

    public ClimateImageCombiner(
            HomeViewModel viewModel, int colorScale, String coordinatesAsset, Continuation<? super ClimateImageCombiner> continuation
    ) {
        super(4, (Continuation) continuation);
        this.this$0 = viewModel;
        this.$colorScale = colorScale;
        this.$coordinatesAsset = coordinatesAsset;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Context ctx = this.this$0.context;
            Resource overviewResource = this.L$0;
            Size size = this.L$1;
            Resource imageResource = this.L$2;
            // Surfaces a failure carried in the resume value before any work starts.
            ResultKt.throwOnFailure(result);
            // Rendering needs both resources to be successes. Any other combination returns the
            // image resource unchanged, including a successful image paired with a non-success
            // overview.
            if(overviewResource instanceof Resource.ResourceSuccess && imageResource instanceof Resource.ResourceSuccess) {
                // With no size yet, two successes still yield ResourceLoading rather than a
                // bitmap.
                if(size == null) {
                    return Resource.ResourceLoading.INSTANCE;
                }

                MapViewRenderer renderer = MapRendering.createRenderer(ctx);
                // The overlay reads the BLUE and RED source channels and uses $colorScale for its
                // linear scale.
                ImageInterpolateOverlayHandler overlay = MapOverlayFactory.Companion.addLinearColorScaleOverlay(renderer,
                        SourceColorChannel.BLUE, SourceColorChannel.RED, this.$colorScale);
                ClimateMonitorOverview overview = (ClimateMonitorOverview)((Resource.ResourceSuccess)overviewResource).value;
                // Frames the overlay with the two corners of the overview position, in EPSG:21781
                // coordinates.
                overlay.setFrameEpsg21781(
                        overview.getPosition().getX1(), overview.getPosition().getY1(),
                        overview.getPosition().getX2(), overview.getPosition().getY2()
                );
                // try-with-resources closes the asset stream once the color map is decoded, also
                // when decoding throws.
                try (InputStream assetStream = ctx.getAssets().open(this.$coordinatesAsset)) {
                    overlay.setColorMap(new BitmapTextureHolder(
                            BitmapFactory.decodeStream(assetStream),
                            true
                    ));
                }
                renderer.setBounds(BoundsType.TIGHT_SWITZERLAND);
                Bitmap image = (Bitmap)((Resource.ResourceSuccess)imageResource).value;
                overlay.setImages(new BitmapTextureHolder(image, false), null);
                // Renders at the requested width and height and returns the bitmap as a success.
                Bitmap bitmap = MapRendering.renderToBitmap(renderer, size.getWidth(), size.getHeight());
                return new Resource.ResourceSuccess<>(bitmap);
            }

            return imageResource;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object overviewArg, Object sizeArg, Object imageArg, Object continuationArg) {
        Resource overviewResource = (Resource) overviewArg;
        Size size = (Size) sizeArg;
        Resource imageResource = (Resource) imageArg;
        Continuation continuation = (Continuation) continuationArg;
        // A fresh instance per call keeps the L$ fields of concurrent calls apart.
        ClimateImageCombiner combiner = new ClimateImageCombiner(
                this.this$0,
                this.$colorScale,
                this.$coordinatesAsset,
                continuation
        );
        combiner.L$0 = overviewResource;
        combiner.L$1 = size;
        combiner.L$2 = imageResource;
        // The body has no suspension points, so this call returns the final result.
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions (such as IOException from the asset stream) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
