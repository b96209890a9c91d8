/*
 * Feeds a RecyclerView from one flat list that each setter rebuilds: push switch, then places,
 * then stations, then webcams. Each setter stores its piece and calls update, except showWebcam,
 * which only caches an image and rebinds that one row. All rows share one view type, a padded
 * vertical LinearLayout whose children are built anew in each bind, and the row kind is told by
 * the item's class. Click handlers call whichever listener the latest setter passed.
 */
package w4;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ch.admin.meteoswiss.net.model.GpsPlzOverview;
import ch.admin.meteoswiss.net.model.LauncherCurrentWeather;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.shared.map.WebcamInfo;

/**
 * The list under the GPS weather: the GPS push switch, the nearest places and stations (a station
 * with its current temperature once the overview has it) and the closest webcams, two a row in a
 * grid. A tap on a row goes to the screen's listeners.
 */
public class GpsWeatherAdapter extends RecyclerView.Adapter<GpsWeatherAdapter.RowHolder> {

    public interface ItemListener {
        void onWeatherstationSelected(FavoriteWeatherstation weatherstation);

        void onWebcamSelected(WebcamInfo webcam);
    }

    public interface FavoriteListener {
        void onFavoriteLocationSelected(FavoriteLocation favoriteLocation);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }

    private final Context context;
    /**
     * Mixed items; the push row is stored as its listener object, since that is how
     * onBindViewHolder recognises it.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Images survive update and are looked up by WebcamInfo equality, so a rebuilt list still
     * shows the image of an equal webcam.
     */
    private final Map<WebcamInfo, Bitmap> webcamImages = new HashMap<>();
    private List<FavoriteLocation> locations = new ArrayList<>();
    private List<FavoriteWeatherstation> stations = new ArrayList<>();
    private List<WebcamInfo> webcams = new ArrayList<>();
    private GpsPlzOverview overview;
    /**
     * String resource ids, used with setText and getString when the switch row binds.
     */
    private int pushTitle;
    private int pushText;
    private CompoundButton.OnCheckedChangeListener pushListener;
    /**
     * Asked at each bind, so a rebound switch shows the current state rather than the one at
     * setup.
     */
    private BooleanSupplier pushEnabled;
    private ItemListener itemListener;
    private FavoriteListener favoriteListener;

    public GpsWeatherAdapter(Context context) {
        this.context = context;
    }

    /** In a grid, a webcam takes one column and every other row the whole width. */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads rows at call time, so it follows update. With span count 2
                    // and rows push, place, webcam, webcam, the spans are 2, 2, 1, 1: the two
                    // webcams share a line.
                    return rows.get(position) instanceof WebcamInfo ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setPushSettings(int title, int text, CompoundButton.OnCheckedChangeListener listener, BooleanSupplier enabled) {
        pushTitle = title;
        pushText = text;
        pushListener = listener;
        pushEnabled = enabled;
        update();
    }

    /**
     * L must implement both interfaces, so one object becomes both itemListener and
     * favoriteListener; a null list counts as empty.
     */
    public <L extends ItemListener & FavoriteListener> void setFavorites(ArrayList<FavoriteLocation> locations, ArrayList<FavoriteWeatherstation> stations, L listener) {
        this.locations = locations != null ? locations : new ArrayList<>();
        this.stations = stations != null ? stations : new ArrayList<>();
        itemListener = listener;
        favoriteListener = listener;
        update();
    }

    public void setWebcams(ArrayList<WebcamInfo> webcams, ItemListener listener) {
        this.webcams = webcams != null ? webcams : new ArrayList<>();
        itemListener = listener;
        update();
    }

    /**
     * The image is kept even when the webcam has no row yet; indexOf then gives -1, nothing is
     * notified, and the image appears once update adds the webcam.
     */
    public void showWebcam(WebcamInfo webcam, Bitmap bitmap, ItemListener listener) {
        webcamImages.put(webcam, bitmap);
        itemListener = listener;
        int position = rows.indexOf(webcam);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void setOverview(GpsPlzOverview overview, ItemListener listener) {
        this.overview = overview;
        itemListener = listener;
        update();
    }

    private void update() {
        rows.clear();
        // Without setPushSettings, or with a null listener, there is no switch row.
        if (pushListener != null) {
            rows.add(pushListener);
        }
        rows.addAll(locations);
        rows.addAll(stations);
        rows.addAll(webcams);
        // A full refresh, as every row may have shifted.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row may hold another kind's children and click listener, so both are cleared
        // first; the switch row is then left unclickable.
        row.removeAllViews();
        row.setOnClickListener(null);
        Object item = rows.get(position);
        if (item instanceof CompoundButton.OnCheckedChangeListener) {
            SwitchCompat pushSwitch = new SwitchCompat(context);
            pushSwitch.setText(pushTitle);
            // pushEnabled comes from the same setPushSettings call that added this row.
            pushSwitch.setChecked(pushEnabled.getAsBoolean());
            pushSwitch.setOnCheckedChangeListener(pushListener);
            row.addView(pushSwitch);
            row.addView(text(context.getString(pushText)));
        } else if (item instanceof FavoriteLocation) {
            FavoriteLocation location = (FavoriteLocation) item;
            row.addView(text(location.getPlz() + " " + location.getName() + "  " + location.getDistance()));
            row.setOnClickListener(v -> favoriteListener.onFavoriteLocationSelected(location));
        } else if (item instanceof FavoriteWeatherstation) {
            FavoriteWeatherstation station = (FavoriteWeatherstation) item;
            // Current weather is looked up by the station's identifier; with no overview, no map,
            // no entry or no temperature the suffix stays empty.
            LauncherCurrentWeather current = overview != null && overview.getCurrentWeather() != null ? overview.getCurrentWeather().get(station.getIdentifier()) : null;
            // Locale.ROOT keeps a point as the decimal separator: 12.34 becomes "  12.3°".
            String temperature = current != null && current.getTemperature() != null ? String.format(Locale.ROOT, "  %.1f°", current.getTemperature()) : "";
            row.addView(text(station.getName() + " (" + station.getHeight() + " m)  " + station.getDistance() + temperature));
            row.setOnClickListener(v -> itemListener.onWeatherstationSelected(station));
        } else {
            WebcamInfo webcam = (WebcamInfo) item;
            Bitmap image = webcamImages.get(webcam);
            // Until showWebcam delivers an image, the row has only the name.
            if (image != null) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(image);
                row.addView(imageView);
            }
            row.addView(text(webcam.getStationName()));
            row.setOnClickListener(v -> itemListener.onWebcamSelected(webcam));
        }
    }

    private TextView text(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
