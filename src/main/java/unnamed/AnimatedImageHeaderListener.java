/*
 * Forwards each ImageDecoder header callback to AnimationLayerBaseCallback.configureDecoder,
 * passing the decoder, image info and source on unchanged.
 */
package unnamed;

import android.graphics.ImageDecoder;

import ch.admin.meteoswiss.animations.AnimationLayerBaseCallback;

public final class AnimatedImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        AnimationLayerBaseCallback.configureDecoder(decoder, info, source);
    }
}
