package unnamed;

import android.content.res.Resources;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.BlitzOverlayCallback;
import ch.admin.meteoswiss.shared.map.TextureHolder;

/**
 * The lightning textures of the legacy animation overlay, drawn from the lightning report icon:
 * a dark shadow and a white stroke.
 */
public final class LegendLabelFactory extends BlitzOverlayCallback {
    public final Resources resources;

    public LegendLabelFactory(Resources resources) {
        this.resources = resources;
    }

    @Override public TextureHolder blitzShadowTexture() {
        return OverlayLabelFactory.texture(resources, R.drawable.ic_meldung_blitz, 0xFF000000, 128);
    }

    @Override public TextureHolder blitzWhiteTexture() {
        return OverlayLabelFactory.texture(resources, R.drawable.ic_meldung_blitz, 0xFFFFFFFF, 255);
    }
}
