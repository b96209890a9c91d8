/*
 * A list item for one webcam station. bind fills the item view with the preview and station name
 * and routes taps to the given callbacks. The preview is fixed per entry, so a new image means
 * replacing the entry.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import ch.admin.meteoswiss.shared.map.WebcamLayerCallbacksInterface;

/** One webcam station in the current weather list: its preview and name; a tap goes to callbacks. */
public final class WebcamMapEntry extends ItemModel {
    public final WebcamInfo info;
    public final Bitmap preview;
    public final WebcamLayerCallbacksInterface callbacks;

    public WebcamMapEntry(WebcamInfo info, Bitmap preview, WebcamLayerCallbacksInterface callbacks) {
        this.info = info;
        this.preview = preview;
        this.callbacks = callbacks;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_current_weather_webcam;
    }

    /**
     * The views are looked up on every bind because the holder keeps no references. A null preview
     * clears the image view.
     */
    @Override
    public final void bind(ItemViewHolder holder) {
        ((ImageView) holder.itemView.findViewById(R.id.current_weather_webcam_preview)).setImageBitmap(preview);
        ((TextView) holder.itemView.findViewById(R.id.current_weather_webcam_name)).setText(info.getStationName());
        // The listener is set again on each bind, so a recycled view always reports the entry it
        // currently shows.
        holder.itemView.setOnClickListener(v -> callbacks.onClickWebcam(info));
    }
}
