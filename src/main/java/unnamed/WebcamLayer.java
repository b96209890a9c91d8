/*
 * Supplies labels for webcam stations on the map and handles clicks on them. setWebcams fills a
 * map of station models keyed by station id. getWebcamLabel reads that map to draw a label bitmap,
 * either the decoded preview or the station name. A click posts navigation to the station's
 * animation screen.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.WebcamAnimationHostFragment;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.animations.WebcamStationModel;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import ch.admin.meteoswiss.shared.map.WebcamOverlayCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The webcams on the aviation webcam map: a station's label is its preview image (or its name
 * without one); a click on it opens the station's webcam animations.
 */
public final class WebcamLayer extends WebcamOverlayCallbacks {
    /** The screen showing the webcam map. */
    public interface Listener {
        FragmentActivity getActivity();
    }

    public final Resources resources;
    public final Listener listener;
    /**
     * Shared between setWebcams and getWebcamLabel. Both are synchronized on this instance, so a
     * label never reads a half-rebuilt map.
     */
    public final HashMap<String, WebcamStationModel> stations = new HashMap<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public WebcamLayer(Resources resources, Listener listener) {
        this.resources = resources;
        this.listener = listener;
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12 scaled by screen density. For example, density 2 gives 24 px.
        paint.setTextSize(12f * resources.getDisplayMetrics().density);
    }

    /**
     * Replaces all stations. A null list simply leaves the map empty, and a duplicate station id
     * keeps the last model.
     */
    public final synchronized void setWebcams(ArrayList<WebcamStationModel> webcams) {
        stations.clear();
        if (webcams != null) {
            for (WebcamStationModel station : webcams) {
                stations.put(station.getStationId(), station);
            }
        }
    }

    @Override
    public final synchronized TextureHolder getWebcamLabel(int width, int height, int size, String stationId) {
        // An unknown station gets this blank, transparent bitmap.
        Bitmap label = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(label);
        WebcamStationModel station = stations.get(stationId);
        byte[] preview = station != null ? station.getPreviewBase64() : null;
        // decodeByteArray returns null for bytes it cannot decode. Such a station falls back to
        // its name, like one with no preview.
        Bitmap image = preview != null ? BitmapFactory.decodeByteArray(preview, 0, preview.length) : null;
        if (image != null) {
            // A null source rect means the whole preview is scaled to fill the label.
            canvas.drawBitmap(image, null, new Rect(0, 0, width, height), paint);
        } else if (station != null) {
            // With a centred alignment, x is the centre. y is the text baseline, so the text sits
            // just above the vertical middle.
            canvas.drawText(station.getStationName(), width / 2f, height / 2f, paint);
        }
        return new BitmapTextureHolder(label, true);
    }

    @Override
    public final boolean clickLabel(WebcamInfo webcam, int x, int y) {
        // Navigation is posted through MainThreadRunner instead of running inside the map
        // callback. Every label click returns true, wherever on the label it lands.
        MainThreadRunner.post(() -> MapControllerHelper.pushMapControllerFragment(listener.getActivity(), WebcamAnimationHostFragment.newInstance(webcam), true));
        return true;
    }
}
