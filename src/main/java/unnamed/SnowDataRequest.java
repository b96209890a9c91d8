package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import ch.admin.meteoswiss.net.model.SnowData;

import java.io.IOException;

/**
 * The snow maps' data: the snow overview (one image a period) from the cache, then the image of
 * the chosen period. The result is the pair of that period's SnowData.SnowImage and its Bitmap;
 * a period without an image gives NoDataException.
 */
public final class SnowDataRequest extends CachedFileLoader2<Pair<SnowData.SnowImage, Bitmap>> {

    public enum SnowPeriod {
        NEU24H,
        NEU48H,
        NEU72H,
        TOTAL
    }

    /** The overview has no image for the chosen period. */
    public static final class NoDataException extends IOException {
    }

    public final SnowPeriod period;

    public SnowDataRequest(SnowPeriod period) {
        super(new UrlRequest("https://app-prod-static.weather-app.example/v1/snow.json"));
        this.period = period;
    }

    @Override
    public Pair<SnowData.SnowImage, Bitmap> load() throws Exception {
        SnowData data = new ResourceLoader<>((UrlRequest) request, SnowData.class).loadCached();
        SnowData.SnowImage image;
        switch (period) {
            case NEU24H:
                image = data.getNeu24h();
                break;
            case NEU48H:
                image = data.getNeu48h();
                break;
            case NEU72H:
                image = data.getNeu72h();
                break;
            default:
                image = data.getGesamt();
                break;
        }
        if (image == null || image.getImage() == null) {
            throw new NoDataException();
        }
        Bitmap bitmap = new CachingRequest(new UrlRequest(image.getImage())) {
        }.load();
        return new Pair<>(image, bitmap);
    }
}
